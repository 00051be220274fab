package com.ixlefen;

public class TextHolder3 {
    public String text;

    public TextHolder3(String text2) {
        this.text = text2;
    }
}
