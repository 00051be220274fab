package com.ixlefen;

import com.sollalix.zhuishushenqi.model.homebookcity.BookShowDetailResult;
import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

/** One book of the book city banner, with its first chapter once loaded. */
public class BookCityItem {
    private final BookCityBookBean book;
    private BookShowDetailResult.DataBean.ChaptersBean chapter;

    public BookCityItem(BookCityBookBean book) {
        this.book = book;
    }

    public BookCityBookBean getBook() {
        return book;
    }

    public BookShowDetailResult.DataBean.ChaptersBean getChapter() {
        return chapter;
    }

    public void setChapter(BookShowDetailResult.DataBean.ChaptersBean chapter) {
        this.chapter = chapter;
    }
}
