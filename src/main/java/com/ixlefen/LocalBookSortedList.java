package com.ixlefen;

import androidx.recyclerview.widget.SortedList;

/** The local books found, kept in the order their callback gives. */
public class LocalBookSortedList<T> extends SortedList<T> {

    @SuppressWarnings("unchecked")
    public LocalBookSortedList(SortedList.Callback<T> callback) {
        super((Class<T>) (Class<?>) Object.class, callback);
    }
}
