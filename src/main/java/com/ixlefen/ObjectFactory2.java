/*
 * Static create returns a new ReaderEndPagePresenter on every call.
 */
package com.ixlefen;

public final class ObjectFactory2 implements Supplier2 {
    public static ReaderEndPagePresenter create() {
        return new ReaderEndPagePresenter();
    }
}
