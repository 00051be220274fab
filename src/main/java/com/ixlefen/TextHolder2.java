package com.ixlefen;

/**
 * Mutable box, so the string can be replaced after the holder is handed out.
 */
public class TextHolder2 {
    public String text;

    public TextHolder2(String text) {
        this.text = text;
    }
}
