package com.ixlefen;

/** A suggestion was picked in the search box; a picked book name also goes into the history. */
public class AutoCompleteClickEvent {
    private final String keyword;
    private final boolean saveHistory;

    public AutoCompleteClickEvent(String keyword, boolean saveHistory) {
        this.keyword = keyword;
        this.saveHistory = saveHistory;
    }

    public String getKeyword() {
        return keyword;
    }

    public boolean isSaveHistory() {
        return saveHistory;
    }
}
