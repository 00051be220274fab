package com.ixlefen;

/** A piece of chapter text handed to the speech engine to read. */
public final class SpeechText implements PlayableItem {
    private final String text;

    private SpeechText(String text) {
        this.text = text;
    }

    public static SpeechText of(String text) {
        return new SpeechText(text);
    }

    public String getText() {
        return text;
    }
}
