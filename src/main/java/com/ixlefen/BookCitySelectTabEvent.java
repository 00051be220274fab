package com.ixlefen;

/**
 * Asks the book city to select the tab with this title.
 */
public class BookCitySelectTabEvent {
    private final String title;

    public BookCitySelectTabEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
