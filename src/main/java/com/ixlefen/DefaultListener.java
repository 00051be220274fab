/*
 * A listener whose event handler does nothing, shared through one lazily created instance.
 */
package com.ixlefen;

/**
 * <p>描述：空实现的监听器</p>
 */
public class DefaultListener implements EventListener2{

    public static DefaultListener instance;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized DefaultListener getInstance(){
        if (instance == null){
            instance = new DefaultListener();
        }
        return instance;
    }

    @Override
    public void onEvent(Event2 event) {

    }
}
