package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.ixlefen.BookshelfItem;

import java.util.List;

public class SearchAllBookShelfBookEntity extends SearchResultEntity {
    private List<BookshelfItem> mBookShelfList;
    private String mMainText;

    public static SearchAllBookShelfBookEntity createSearchAllBookShelfBookEntity(String mainText, List<BookshelfItem> bookShelfList) {
        return new SearchAllBookShelfBookEntity(mainText, bookShelfList);
    }

    public SearchAllBookShelfBookEntity(String mainText, List<BookshelfItem> bookShelfList) {
        this.mMainText = mainText;
        this.mBookShelfList = bookShelfList;
        // 17 equals RESULT_ENTITY_ALL_BOOK_SHELF_BOOK. The multi-item adapter picks this row's
        // layout by that value, so the literal and the constant must stay equal.
        setItemType(17);
    }

    public List<BookshelfItem> getBookShelfList() {
        return this.mBookShelfList;
    }

    public String getMainText() {
        return this.mMainText;
    }

    public void setBookShelfList(List<BookshelfItem> bookShelfList) {
        this.mBookShelfList = bookShelfList;
    }

    public void setMainText(String mainText) {
        this.mMainText = mainText;
    }
}
