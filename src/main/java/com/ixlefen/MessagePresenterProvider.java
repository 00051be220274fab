/*
 * Static factory that returns a new MessagePresenter on each call.
 */
package com.ixlefen;

public final class MessagePresenterProvider implements ComponentFactory {
    public static MessagePresenter newMessagePresenter() {
        return new MessagePresenter();
    }
}
