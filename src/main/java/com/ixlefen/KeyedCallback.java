/*
 * Extends BaseCallback2 with accept, which receives a value and a string.
 */
package com.ixlefen;

public interface KeyedCallback<T> extends BaseCallback2<T> {
    void accept(T k, String tt);
}
