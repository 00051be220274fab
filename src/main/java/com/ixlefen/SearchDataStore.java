package com.ixlefen;

import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendModel;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendRankModel;
import com.sollalix.zhuishushenqi.model.unreachbook.UnreachableBookInfo;
import com.sollalix.zhuishushenqi.ui.search.newsearch.SearchFilterCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * What a search page has loaded for the current keyword: the matching shelf books, recommendations,
 * ranks, unreachable books, suggestions, and the sort and filter choices. A null list means not
 * loaded yet.
 */
public class SearchDataStore {
    private List<BookShelfItem> readHistory;
    private List<SearchRecommendModel.SearchRecommendBook> recommendBooks;
    private List<SearchRecommendRankModel.SearchRecommendRank> rankList;
    private List<UnreachableBookInfo.UnreachableBookInfoBean> unreachableBooks;
    private List<SearchAutoSuggestResult.KeywordsBean> suggestKeywords;
    private List<SearchFilterCondition> categoryConditions;
    private List<SearchFilterCondition> tagConditions;
    private List<SearchFilterCondition> priceConditions;
    private List<SearchFilterCondition> serialConditions;
    private List<SearchFilterCondition> wordCountConditions;
    private List<SearchFilterCondition> sortConditions;

    public SearchDataStore() {
        clear();
    }

    /** Forgets everything, for a new keyword; the fixed choices start again with none selected. */
    public void clear() {
        readHistory = null;
        recommendBooks = null;
        rankList = null;
        unreachableBooks = null;
        suggestKeywords = null;
        categoryConditions = null;
        tagConditions = null;
        // Sort codes 0-4 (buildSortIndex sends the index); price sent as index + 2; word count as 1-based indices.
        sortConditions = options("按综合", "按人气", "按留存", "按评分", "按字数");
        serialConditions = options("连载", "完结");
        priceConditions = options("免费", "付费");
        wordCountConditions = options("30万字以下", "30-50万字", "50-100万字", "100-200万字", "200万字以上");
    }

    private static List<SearchFilterCondition> options(String... texts) {
        List<SearchFilterCondition> list = new ArrayList<>();
        for (String text : texts) {
            list.add(new SearchFilterCondition(SearchFilterCondition.State.CANSELECTED, text));
        }
        return list;
    }

    public List<BookShelfItem> getReadHistory() {
        return readHistory;
    }

    public void setReadHistory(List<BookShelfItem> readHistory) {
        this.readHistory = readHistory;
    }

    public List<SearchRecommendModel.SearchRecommendBook> getRecommendBooks() {
        return recommendBooks;
    }

    public void setRecommendBooks(List<SearchRecommendModel.SearchRecommendBook> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

    public List<SearchRecommendRankModel.SearchRecommendRank> getRankList() {
        return rankList;
    }

    public void setRankList(List<SearchRecommendRankModel.SearchRecommendRank> rankList) {
        this.rankList = rankList;
    }

    public List<UnreachableBookInfo.UnreachableBookInfoBean> getUnreachableBooks() {
        return unreachableBooks;
    }

    public void setUnreachableBooks(List<UnreachableBookInfo.UnreachableBookInfoBean> unreachableBooks) {
        this.unreachableBooks = unreachableBooks;
    }

    public List<SearchAutoSuggestResult.KeywordsBean> getSuggestKeywords() {
        return suggestKeywords;
    }

    public void setSuggestKeywords(List<SearchAutoSuggestResult.KeywordsBean> suggestKeywords) {
        this.suggestKeywords = suggestKeywords;
    }

    public List<SearchFilterCondition> getCategoryConditions() {
        return categoryConditions;
    }

    public void setCategoryConditions(List<SearchFilterCondition> categoryConditions) {
        this.categoryConditions = categoryConditions;
    }

    public List<SearchFilterCondition> getTagConditions() {
        return tagConditions;
    }

    public void setTagConditions(List<SearchFilterCondition> tagConditions) {
        this.tagConditions = tagConditions;
    }

    public List<SearchFilterCondition> getPriceConditions() {
        return priceConditions;
    }

    public void setPriceConditions(List<SearchFilterCondition> priceConditions) {
        this.priceConditions = priceConditions;
    }

    public List<SearchFilterCondition> getSerialConditions() {
        return serialConditions;
    }

    public void setSerialConditions(List<SearchFilterCondition> serialConditions) {
        this.serialConditions = serialConditions;
    }

    public List<SearchFilterCondition> getWordCountConditions() {
        return wordCountConditions;
    }

    public void setWordCountConditions(List<SearchFilterCondition> wordCountConditions) {
        this.wordCountConditions = wordCountConditions;
    }

    public List<SearchFilterCondition> getSortConditions() {
        return sortConditions;
    }

    public void setSortConditions(List<SearchFilterCondition> sortConditions) {
        this.sortConditions = sortConditions;
    }
}
