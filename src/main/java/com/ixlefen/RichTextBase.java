package com.ixlefen;

/** A rich text piece built from the app's markup; parseContent reads one piece of markup. */
public abstract class RichTextBase extends BaseSpan {

    public RichTextBase parseContent(String code) {
        this.text = code;
        return this;
    }
}
