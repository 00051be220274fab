/*
 * Holds three strings set through setters; the fields are public and have no getters.
 */
package com.ixlefen;

public class TripleStringHolder {
    public String first;
    public String second;
    public String third;

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
