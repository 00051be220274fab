package com.ixlefen;

/**
 * Remembers where the user is in the book city for its reports: the tab (category) shown, and the
 * title of the section a book came from.
 */
public class BookCityTracker {
    private static BookCityTracker instance;
    private String category;
    private String sourceTag;

    public static synchronized BookCityTracker getInstance() {
        if (instance == null) {
            instance = new BookCityTracker();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    /** Lets the page's items be reported again. */
    public void clearExposure(Object page) {
        ExposureTracker.getInstance().clearExposures(page.hashCode());
    }

    public void onCategoryChanged(String category) {
        this.category = category;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
