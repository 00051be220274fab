package com.ixlefen;

public class StringHolder3 {
    public String value;

    public StringHolder3(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
