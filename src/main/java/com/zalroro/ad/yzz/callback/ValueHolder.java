/*
 * Base callback that holds a fixed model object and a mutable value slot; RequestPresenter extends
 * it and uses its service as the model. Each method body, including onStart, onSuccess and the
 * getters, is handed to the protection SDK dispatcher together with this instance.
 */
package com.zalroro.ad.yzz.callback;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

public class ValueHolder<V, M> implements Callback2<V, M>
{
    /**
     * Set once by the constructor from the argument a subclass passes up, and never reassigned.
     */
    public final M model;
    /**
     * Public and non-final, so any holder of this object can write it directly.
     */
    public V value;
    
    public ValueHolder(final M model) {
        this.model = model;
    }
    
    @Override
    public void onStart() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14406, this, null);
    }
    
    @Override
    public void onSuccess(final V value) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14405, this, value);
    }
    
    public boolean hasValue() {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14408, this, null);
    }
    
    public M getModel() {
        return (M) Abeea493da710e86f057a62a687a9b222071bade0.l(-14407, this, null);
    }
    
    public V getValue() {
        return (V) Abeea493da710e86f057a62a687a9b222071bade0.l(-14402, this, null);
    }
}
