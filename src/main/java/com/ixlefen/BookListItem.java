package com.ixlefen;

import com.sollalix.zhuishushenqi.model.homebookcity.nativepage.BookListBean;

/** A book city row showing one book list of a node. */
public class BookListItem extends BookCityNodeItem {
    public BookListBean bookList;

    public void setBookList(BookListBean bookList) {
        this.bookList = bookList;
    }

    public BookListBean getBookList() {
        return bookList;
    }
}
