/*
 * A mutable box for one boolean that code sharing the object can change.
 */
package com.ixlefen;

public class BooleanHolder2 {
    public boolean value;

    public BooleanHolder2(boolean value) {
        this.value = value;
    }
}
