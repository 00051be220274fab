/*
 * Search result row carrying one text line and a list of shelf items; the static factory and the
 * public constructor build the same object, and both values can be replaced later through the
 * setters.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.ixlefen.BookShelfItem;

import java.util.List;

public class SearchAllBookShelfBookEntity extends SearchResultEntity {
    private List<BookShelfItem> mBookShelfList;
    private String mMainText;

    public static SearchAllBookShelfBookEntity createSearchAllBookShelfBookEntity(String mainText, List<BookShelfItem> bookShelfList) {
        return new SearchAllBookShelfBookEntity(mainText, bookShelfList);
    }

    public SearchAllBookShelfBookEntity(String mainText, List<BookShelfItem> bookShelfList) {
        this.mMainText = mainText;
        this.mBookShelfList = bookShelfList;
        // The literal 17 equals RESULT_ENTITY_ALL_BOOK_SHELF_BOOK in the base class, so the two
        // must be changed together.
        setItemType(17);
    }

    public List<BookShelfItem> getBookShelfList() {
        return this.mBookShelfList;
    }

    public String getMainText() {
        return this.mMainText;
    }

    public void setBookShelfList(List<BookShelfItem> bookShelfList) {
        this.mBookShelfList = bookShelfList;
    }

    public void setMainText(String mainText) {
        this.mMainText = mainText;
    }
}
