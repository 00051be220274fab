/*
 * Holds a book list's title, description and book entries, filling the entries by turning the
 * detail model's BooksBean list into flat BookListItem records through translateBooks. Each item
 * keeps only the book's id, the comment, the recommendation index and a formatted creation time.
 */
package com.sollalix.zhuishushenqi.model.BookList;

import com.ixlefen.DateTimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookListDetailBody {
    private List<BookListItem> books;
    private String desc;
    private String title;

    public List<BookListItem> getBooks() {
        return this.books;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getTitle() {
        return this.title;
    }

    public void setBooks(List<BookListItem> books) {
        this.books = books;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replaces books with a fresh list before any check, so after the call books is non-null, and
     * it is empty for null or empty input. Entries are copied in iteration order: two BooksBean in
     * give two BookListItem in the same order. Each entry's getBook() is dereferenced directly, so
     * every entry needs a book.
     */
    public void translateBooks(List<BookListDetailModel.DataBean.BooksBean> list) {
        this.books = new ArrayList<>();
        if (list == null)
            return;
        if (list.size() <= 0)
            return;

        Iterator<BookListDetailModel.DataBean.BooksBean> iterator = list.iterator();
        while (true) {
            if (!iterator.hasNext())
                return;
            BookListDetailModel.DataBean.BooksBean booksBean = iterator.next();
            BookListItem bookListItem = new BookListItem();
            bookListItem.setBook(booksBean.getBook().get_id());
            bookListItem.setComment(booksBean.getComment());
            bookListItem.setIndex(booksBean.getRecommendIndex());
            // The Date is turned into a String by DateTimeUtil.formatDateTime, so
            // BookListItem.created holds text, not a Date.
            bookListItem.setCreated(DateTimeUtil.formatDateTime(booksBean.getCreated()));
            this.books.add(bookListItem);
        }
    }

    public static class BookListItem {
        private String book;
        private String comment;
        private String created;
        private int index;

        public String getBook() {
            return this.book;
        }

        public String getComment() {
            return this.comment;
        }

        public String getCreated() {
            return this.created;
        }

        public int getIndex() {
            return this.index;
        }

        public void setBook(String book) {
            this.book = book;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
