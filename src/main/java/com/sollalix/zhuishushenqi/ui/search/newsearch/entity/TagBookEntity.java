/*
 * Search result row of type 20 grouping the books found under one tag, together with that tag and
 * the query text; all three are fixed once built.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.sollalix.zhuishushenqi.model.category.CategoryDetailModel.BooksBean;

import java.util.List;

public class TagBookEntity extends SearchResultEntity {
    private final String query;
    private final String tag;
    private final List<BooksBean> tagBooks;

    public TagBookEntity(List<BooksBean> tagBooks2, String tag2, String query2) {
        this.tagBooks = tagBooks2;
        this.tag = tag2;
        this.query = query2;
        // Uses the named constant, so the type code follows RESULT_ENTITY_TAG_BOOK.
        setItemType(RESULT_ENTITY_TAG_BOOK);
    }

    public String getQuery() {
        return this.query;
    }

    public String getTag() {
        return this.tag;
    }

    public List<BooksBean> getTagBooks() {
        return this.tagBooks;
    }
}
