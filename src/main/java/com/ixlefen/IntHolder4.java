/*
 * Holds one mutable int, exposed by the public field and getValue.
 */
package com.ixlefen;

public class IntHolder4 {
    public int value;

    public IntHolder4(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
