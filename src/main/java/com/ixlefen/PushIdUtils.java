package com.ixlefen;

/** The push tag of a book, as the push subscriptions store it. */
public class PushIdUtils {
    /** "123" becomes "book-123", the tag ManagerFactory subscribes under. */
    public static String toPushId(String bookId) {
        return "book-" + bookId;
    }
}
