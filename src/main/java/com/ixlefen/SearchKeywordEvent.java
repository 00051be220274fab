package com.ixlefen;

/** Posted when a search starts, with its keyword, for the result tabs to search it too. */
public class SearchKeywordEvent {
    private final String keyword;

    public SearchKeywordEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
