/*
 * Contract for something that reports whether it is enabled and can be reset.
 */
package com.ixlefen;

public interface Resettable {
    boolean isEnabled();

    void reset();
}
