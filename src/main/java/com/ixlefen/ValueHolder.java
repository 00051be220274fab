/*
 * Each constructor sets one field and leaves the other null or false.
 */
package com.ixlefen;

public class ValueHolder {
    public String text;
    public boolean flag;

    public ValueHolder(String text) {
        this.text = text;
    }

    public ValueHolder(boolean flag) {
        this.flag = flag;
    }
}
