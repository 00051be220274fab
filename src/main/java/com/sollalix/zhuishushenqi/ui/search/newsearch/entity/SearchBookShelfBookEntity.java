/*
 * Turns shelf items into search result rows of type 16, one per item in the given order, setting
 * an exposure position on each and setting showLine on the last one.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.ixlefen.BookShelfItem;

import java.util.ArrayList;
import java.util.List;

public class SearchBookShelfBookEntity extends SearchResultEntity {
    private BookShelfItem mBookShelf;
    private boolean showLine;

    public SearchBookShelfBookEntity(BookShelfItem bookShelf) {
        this.mBookShelf = bookShelf;
        setItemType(16);
    }

    /**
     * Positions start at 2, not 1, so three items get 2, 3 and 4. Only the item at index size - 1
     * gets showLine true; the others keep false. An empty list returns no rows.
     */
    public static List<SearchResultEntity> createSearchBookShelfBookEntities(List<BookShelfItem> booksBooks) {
        List<SearchResultEntity> list = new ArrayList<>(8);
        int size = booksBooks.size();
        for (int i = 0; i < size; i++) {
            BookShelfItem booksBook = booksBooks.get(i);
            SearchBookShelfBookEntity entity = new SearchBookShelfBookEntity(booksBook);
            entity.setSensorsExposurePosition(i + 2);
            if (i == size - 1) {
                entity.setShowLine(true);
            }
            list.add(entity);
        }
        return list;
    }

    public BookShelfItem getBookShelf() {
        return this.mBookShelf;
    }

    public void setBookShelf(BookShelfItem bookShelf) {
        this.mBookShelf = bookShelf;
    }

    public boolean isShowLine() {
        return this.showLine;
    }

    public void setShowLine(boolean hasLine) {
        this.showLine = hasLine;
    }
}
