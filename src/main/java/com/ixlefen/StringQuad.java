/*
 * Mutable holder of four strings, set together by the constructor and read or changed through
 * public fields.
 */
package com.ixlefen;

public class StringQuad {
    public String first;
    public String second;
    public String third;
    public String fourth;

    public StringQuad(String first, String second, String third, String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
