/*
 * Static factory returning a new CategoryPresenter on every create call.
 */
package com.ixlefen;

public final class ObjectFactory3 implements ComponentFactory {
    public static CategoryPresenter create() {
        return new CategoryPresenter();
    }
}
