package com.ixlefen;

/** A hot word was picked on the search page: it is searched for. */
public class SearchHotWordsClickEvent {
    private final String keyword;

    public SearchHotWordsClickEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
