/*
 * Mutable holder for one boolean flag, given at construction.
 */
package com.ixlefen;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
