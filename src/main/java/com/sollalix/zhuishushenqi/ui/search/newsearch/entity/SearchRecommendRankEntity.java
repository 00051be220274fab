/*
 * Search result row of type 13 holding a list of recommended rank entries, with a title and
 * summary that are set separately.
 */
package com.sollalix.zhuishushenqi.ui.search.newsearch.entity;

import com.sollalix.zhuishushenqi.model.search.SearchRecommendRankModel.SearchRecommendRank;

import java.util.List;

public class SearchRecommendRankEntity extends SearchResultEntity {
    private List<SearchRecommendRank> mRecommendRanks;
    private String mSummary;
    private String mTitle;

    /**
     * Unlike the recommended-book factory, this one takes no title or summary, so both stay null
     * until their setters are called.
     */
    public static SearchRecommendRankEntity createRecommendRankEntity(List<SearchRecommendRank> recommendRanks) {
        return new SearchRecommendRankEntity(recommendRanks);
    }

    public SearchRecommendRankEntity(List<SearchRecommendRank> recommendRanks) {
        this.mRecommendRanks = recommendRanks;
        // The literal 13 equals RESULT_ENTITY_RECOMMEND_RANK in the base class.
        setItemType(13);
    }

    public List<SearchRecommendRank> getRecommendRanks() {
        return this.mRecommendRanks;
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
