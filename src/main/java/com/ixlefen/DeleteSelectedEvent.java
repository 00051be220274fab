package com.ixlefen;

import java.util.List;

/** The user asked to delete the selected shelf items. */
public class DeleteSelectedEvent {
    private final List<BookShelfItem> items;

    public DeleteSelectedEvent(List<BookShelfItem> items) {
        this.items = items;
    }

    public List<BookShelfItem> getItems() {
        return items;
    }
}
