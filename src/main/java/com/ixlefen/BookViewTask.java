package com.ixlefen;

/** Notes, off the main thread, when a book's community was last opened (key "book_community_view_" + id). */
public class BookViewTask extends Thread {
    private final String bookId;

    public BookViewTask(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void run() {
        if (bookId != null) {
            ConfigManager.getInstance().putLong("book_community_view_" + bookId, System.currentTimeMillis());
        }
    }
}
