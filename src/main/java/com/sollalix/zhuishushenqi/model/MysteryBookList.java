/*
 * Wraps an ok flag and an array of MysteryBookRoot entries, each pairing a MysteryBook with its
 * MysteryToc.
 */
package com.sollalix.zhuishushenqi.model;

public class MysteryBookList {
    private MysteryBookRoot[] books;
    private boolean ok;

    /**
     * Inner, not static, class: each instance is tied to an enclosing MysteryBookList and cannot
     * be created without one.
     */
    public class MysteryBookRoot {
        private MysteryBook book;
        private MysteryToc toc;

        public MysteryBook getBook() {
            return this.book;
        }

        public MysteryToc getToc() {
            return this.toc;
        }

        public void setBook(MysteryBook book) {
            this.book = book;
        }

        public void setToc(MysteryToc toc) {
            this.toc = toc;
        }
    }

    public MysteryBookRoot[] getBooks() {
        return this.books;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setBooks(MysteryBookRoot[] books) {
        this.books = books;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }
}
