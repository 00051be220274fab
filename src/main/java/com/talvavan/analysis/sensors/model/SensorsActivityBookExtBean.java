package com.talvavan.analysis.sensors.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Extra analytics data that a book opened from an activity (a deep link or a promotion) carries;
 * cached per book id. Subclasses say what they add through {@link #getJsonData()}.
 */
public abstract class SensorsActivityBookExtBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String book_id;

    public SensorsActivityBookExtBean(String bookId) {
        this.book_id = bookId;
    }

    public String getBook_id() {
        return book_id;
    }

    /** The fields this bean adds to a book event, or null for none. */
    public abstract JSONObject getJsonData();
}
