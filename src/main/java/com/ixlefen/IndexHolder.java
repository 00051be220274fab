/*
 * Mutable holder for one int index, readable through getIndex or the public field.
 */
package com.ixlefen;

public class IndexHolder {
    public int index;

    public int getIndex() {
        return this.index;
    }

    public IndexHolder(int index2) {
        this.index = index2;
    }
}
