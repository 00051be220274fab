package com.ixlefen;

/**
 * Wraps a single boolean in a public field that can change after construction.
 */
public class BooleanHolder3 {
    public boolean flag;

    public BooleanHolder3(boolean flag) {
        this.flag = flag;
    }
}
