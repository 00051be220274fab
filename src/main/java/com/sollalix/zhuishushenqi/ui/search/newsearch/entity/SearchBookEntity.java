/*
 * Wraps book summaries as search result rows of type 10; the static factory turns a batch of
 * summaries into rows whose positions continue after the rows already in the list.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.ArrayList;
import java.util.List;

public class SearchBookEntity extends SearchResultEntity {
    private BookSummary mBookSummary;

    public SearchBookEntity() {
        setItemType(10);
    }

    /**
     * currentSize is the number of rows before this batch, so positions continue from it: with
     * currentSize 20 and three summaries, the new rows get 21, 22 and 23. An empty input gives an
     * empty list.
     */
    public static List<SearchResultEntity> createSearchBookEntities(int currentSize, List<BookSummary> bookSummaries) {
        List<SearchResultEntity> list = new ArrayList<>(8);
        int size = bookSummaries.size();
        for (int i = 0; i < size; i++) {
            BookSummary bookSummary = bookSummaries.get(i);
            SearchBookEntity entity = new SearchBookEntity(bookSummary);
            entity.setSensorsExposurePosition(currentSize + i + 1);
            list.add(entity);
        }
        return list;
    }

    public BookSummary getBookSummary() {
        return this.mBookSummary;
    }

    public void setBookSummary(BookSummary bookSummary) {
        this.mBookSummary = bookSummary;
    }

    public SearchBookEntity(BookSummary bookSummary) {
        this.mBookSummary = bookSummary;
        setItemType(10);
    }
}
