package com.ixlefen;

/**
 * Mutable box for one String; value can be reassigned at any time.
 */
public class StringHolder4 {
    public String value;

    public StringHolder4(String value) {
        this.value = value;
    }
}
