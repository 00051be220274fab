/*
 * Carries one text string as a plain, mutable event object.
 */
package com.ixlefen;

public class FontChangeEvent {
    public String text;

    public FontChangeEvent(String text) {
        this.text = text;
    }
}
