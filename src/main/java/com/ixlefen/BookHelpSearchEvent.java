package com.ixlefen;

/** The book help page's app bar collapsed (show) or expanded: the search entry follows it. */
public class BookHelpSearchEvent {
    private final boolean show;

    public BookHelpSearchEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
