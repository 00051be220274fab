/*
 * A mutable box around an int, so one value can be read and changed through a shared reference.
 */
package com.ixlefen;

/**
 * int型数据封装
 */
public class IntValueHolder {

    /**
     * 当前的int值
     */
    public int value;

    public IntValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
