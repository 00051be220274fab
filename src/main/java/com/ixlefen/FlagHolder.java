/*
 * Holds a single mutable boolean flag.
 */
package com.ixlefen;

public class FlagHolder {
    public boolean flag;

    public boolean getFlag() {
        return flag;
    }

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
