/*
 * Contract with a single method, dispose, that an implementation runs to release what it holds.
 */
package com.ixlefen;

public interface DisposableHandle {

    void dispose();
}
