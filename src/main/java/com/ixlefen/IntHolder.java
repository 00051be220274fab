/*
 * A mutable box for one int, reachable by field or getter.
 */
package com.ixlefen;

public class IntHolder {
    public int value;

    public IntHolder(int v) {
        this.value = v;
    }

    public int getValue() {
        return value;
    }
}
