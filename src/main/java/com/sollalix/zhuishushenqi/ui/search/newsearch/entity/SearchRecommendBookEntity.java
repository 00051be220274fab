/*
 * Search result row of type 11 holding a list of recommended books with a title and summary; the
 * factory passes the list to the constructor and then sets both texts.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.sollalix.zhuishushenqi.model.search.SearchRecommendModel.SearchRecommendBook;

import java.util.List;

public class SearchRecommendBookEntity extends SearchResultEntity {
    /**
     * Lower bound on the number of recommended books, exposed for other code; this class does not
     * check the stored list against it.
     */
    public static final int MIN_RECOMMEND_BOOK_SIZE = 3;
    private List<SearchRecommendBook> mRecommendBooks;
    private String mSummary;
    private String mTitle;

    public static SearchRecommendBookEntity createRecommendBookEntity(List<SearchRecommendBook> recommendBooks, String title, String summary) {
        SearchRecommendBookEntity recommendBookEntity = new SearchRecommendBookEntity(recommendBooks);
        recommendBookEntity.setTitle(title);
        recommendBookEntity.setSummary(summary);
        return recommendBookEntity;
    }

    public SearchRecommendBookEntity(List<SearchRecommendBook> recommendBooks) {
        this.mRecommendBooks = recommendBooks;
        // The literal 11 equals RESULT_ENTITY_RECOMMEND_BOOK in the base class.
        setItemType(11);
    }

    public List<SearchRecommendBook> getRecommendBooks() {
        return this.mRecommendBooks;
    }

    public String getSummary() {
        return this.mSummary;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setSummary(String summary) {
        this.mSummary = summary;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
