package com.ixlefen;

/** One piece of a rich text as the rich text views show it: its plain text. */
public abstract class BaseSpan {
    public String text;
}
