/*
 * Groups the settings for a recommended-books popup: a title, button text, two colour strings and
 * a list of RecommendBook entries. Getters and setters do no validation, and the colours stay
 * strings that are never parsed here. ActivityPopupBean.ActivityDocBean holds one of these. It is
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * shape, and a field change can stop earlier serialized instances from being read.
 */
package com.sollalix.zhuishushenqi.model.activitypopup;

import com.sollalix.zhuishushenqi.model.RecommendBook;

import java.io.Serializable;
import java.util.List;

public class ActivityRecommendBook implements Serializable {
    private String bookButtonBackgroundColour;
    private String bookButtonText;
    private String bookButtonTextColour;
    private String bookPopTitle;
    /**
     * setBooks stores the given list itself and getBooks returns that same list, so changes
     * through either reference are shared.
     */
    private List<RecommendBook> books;

    public String getBookButtonBackgroundColour() {
        return this.bookButtonBackgroundColour;
    }

    public String getBookButtonText() {
        return this.bookButtonText;
    }

    public String getBookButtonTextColour() {
        return this.bookButtonTextColour;
    }

    public String getBookPopTitle() {
        return this.bookPopTitle;
    }

    public List<RecommendBook> getBooks() {
        return this.books;
    }

    public void setBookButtonBackgroundColour(String bookButtonBackgroundColour) {
        this.bookButtonBackgroundColour = bookButtonBackgroundColour;
    }

    public void setBookButtonText(String bookButtonText) {
        this.bookButtonText = bookButtonText;
    }

    public void setBookButtonTextColour(String bookButtonTextColour) {
        this.bookButtonTextColour = bookButtonTextColour;
    }

    public void setBookPopTitle(String bookPopTitle) {
        this.bookPopTitle = bookPopTitle;
    }

    public void setBooks(List<RecommendBook> books) {
        this.books = books;
    }
}
