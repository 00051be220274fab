/*
 * Carries hot search keywords as a plain string array and an array of Word entries, each pairing a
 * word with a book string.
 */
package com.sollalix.zhuishushenqi.model;

public class HotKeywordResult {
    private String[] hotWords;
    private Word[] newHotWords;

    /**
     * The accessors map bookId to the book field and bookName to the word field. This is an inner
     * class, so each instance needs an enclosing HotKeywordResult.
     */
    public class Word {
        private String book;
        private String word;

        public String getBookId() {
            return this.book;
        }

        public String getBookName() {
            return this.word;
        }

        public void setBookId(String book) {
            this.book = book;
        }

        public void setBookName(String word) {
            this.word = word;
        }
    }

    public Word[] getNewHotWords() {
        return this.newHotWords;
    }

    public void setHotWords(String[] hotWords) {
        this.hotWords = hotWords;
    }

    public void setNewHotWords(Word[] newHotWords) {
        this.newHotWords = newHotWords;
    }
}
