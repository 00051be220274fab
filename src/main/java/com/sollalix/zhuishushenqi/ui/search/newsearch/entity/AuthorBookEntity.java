/*
 * Search result row that groups an author's books with that author's name and the query that
 * produced them; all three values are fixed at construction.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.sollalix.zhuishushenqi.model.BookSummary;

import java.util.List;

public class AuthorBookEntity extends SearchResultEntity {
    private final String author;
    private final List<BookSummary> authorBooks;
    private final String query;

    public AuthorBookEntity(List<BookSummary> authorBooks2, String author2, String query2) {
        this.authorBooks = authorBooks2;
        this.author = author2;
        this.query = query2;
        // Uses the named constant, so this row's type code always follows RESULT_ENTITY_AUTHOR
        // (21).
        setItemType(RESULT_ENTITY_AUTHOR);
    }

    public String getAuthor() {
        return this.author;
    }

    public List<BookSummary> getAuthorBooks() {
        return this.authorBooks;
    }

    public String getQuery() {
        return this.query;
    }
}
