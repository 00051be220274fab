package com.ixlefen;

/** The search page's sort (1) or filter (2) button was pressed: the result list opens its popup. */
public class SearchFilterEvent {
    private final int type;

    public SearchFilterEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
