package com.ixlefen;

import java.util.ArrayList;

/** A text cut into its pieces in reading order: plain text pieces and book cards. */
public class RichTextContent extends BaseSpan {
    public ArrayList<BaseSpan> items = new ArrayList<>();
}
