package com.ixlefen;

/** A filter of the book circle was chosen; value is the type it selects. */
public class FilterEvent {
    public String value;
}
