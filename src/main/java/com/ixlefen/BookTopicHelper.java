package com.ixlefen;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The books of this run that the reader has seen to be serials.
 */
public class BookTopicHelper {
    public static final BookTopicHelper instance = new BookTopicHelper();
    public final Set<String> serialBookIds = ConcurrentHashMap.newKeySet();

    public static BookTopicHelper getInstance() {
        return instance;
    }

    public void setSerial(String bookId) {
        if (bookId != null) {
            serialBookIds.add(bookId);
        }
    }

    public boolean isSerial(String bookId) {
        return bookId != null && serialBookIds.contains(bookId);
    }
}
