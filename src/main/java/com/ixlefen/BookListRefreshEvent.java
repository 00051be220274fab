package com.ixlefen;

public class BookListRefreshEvent {
    public String text;

    public BookListRefreshEvent(String text2) {
        this.text = text2;
    }
}
