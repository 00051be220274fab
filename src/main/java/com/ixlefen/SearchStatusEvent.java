package com.ixlefen;

/** The search results' sort (1) or filter (2) popup closed, with the text the sort button shows. */
public class SearchStatusEvent {
    private final int type;
    private final String sortText;

    public SearchStatusEvent(int type, String sortText) {
        this.type = type;
        this.sortText = sortText;
    }

    public int getType() {
        return type;
    }

    public String getSortText() {
        return sortText;
    }
}
