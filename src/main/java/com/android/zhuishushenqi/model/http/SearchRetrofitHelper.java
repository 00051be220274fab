/*
 * Implements SearchApis itself and forwards every method to mApi, the inherited SearchApis
 * instance, returning the Flowable that transformFull makes from each result. Nothing is added,
 * dropped or reordered on the way. Query maps, filter flags and paging values reach mApi exactly
 * as the caller passed them. This class applies no defaults or checks, so an empty or null map
 * goes through unchanged. The base class gets the host from getRequestHost.
 */
package com.android.zhuishushenqi.model.http;

import com.android.zhuishushenqi.model.http.api.SearchApis;
import com.sollalix.zhuishushenqi.model.BookTagRoot;
import com.sollalix.zhuishushenqi.model.SearchFilterResult;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult;
import com.sollalix.zhuishushenqi.model.search.SearchHotWordsResult;
import com.sollalix.zhuishushenqi.model.search.SearchMatchResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendBookResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendModel;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendRankModel;
import com.ixlefen.BaseHttpApi;

import io.reactivex.Flowable;

import java.util.Map;

public class SearchRetrofitHelper extends BaseHttpApi<SearchApis> implements SearchApis{


    @Override
    public Flowable<SearchResultRoot> getSearchResult(Map<String, String> parameters) {
        // The map is passed through as it is. getSearchTagBooks and getSearchAuthorBooks have the
        // same shape and differ only in the mApi method called and, for tag books, the BookTagRoot
        // result type.
        return transformFull(mApi.getSearchResult(parameters));
    }

    @Override
    public Flowable<SearchFilterResult> getSearchCategoryFilter(String gender, String major, String minor, String isFilter) {
        // The category and tag filters both take four Strings, with isFilter as a String rather
        // than a boolean, but they call separate mApi methods.
        return transformFull(mApi.getSearchCategoryFilter(gender, major, minor, isFilter));
    }

    @Override
    public Flowable<BookTagRoot> getSearchTagBooks(Map<String, String> parameters) {
        return transformFull(mApi.getSearchTagBooks(parameters));
    }

    @Override
    public Flowable<SearchFilterResult> getSearchTagsFilter(String gender, String major, String minor, String isFilter) {
        return transformFull(mApi.getSearchTagsFilter(gender, major, minor, isFilter));
    }

    @Override
    public Flowable<SearchHotWordsResult> getSearchHotWords(String type, String platform) {
        return transformFull(mApi.getSearchHotWords(type, platform));
    }

    @Override
    public Flowable<SearchRecommendRankModel> getSearchRankInfo(String type, String gender, String orderBy, String option) {
        return transformFull(mApi.getSearchRankInfo(type, gender, orderBy, option));
    }

    @Override
    public Flowable<SearchResultRoot> getSearchAuthorBooks(Map<String, String> map) {
        return transformFull(mApi.getSearchAuthorBooks(map));
    }


    @Override
    public Flowable<SearchAutoSuggestResult> getSearchAutoSuggest(String query, String book, String start, String limit, String category, String source) {
        // start and limit are Strings here, while getSearchExpiredRecommendBook takes them as
        // ints, so callers with numbers must format them for this call.
        return transformFull(mApi.getSearchAutoSuggest(query, book, start, limit, category, source));
    }

    @Override
    public Flowable<SearchRecommendBookResult> getSearchRecommendBooks(String book, String ignore) {
        return transformFull(mApi.getSearchRecommendBooks(book, ignore));
    }

    @Override
    public Flowable<SearchRecommendModel> getSearchExpiredRecommendBook(String book, int start, int limit, String gender, String category, String special) {
        return transformFull(mApi.getSearchExpiredRecommendBook(book, start, limit, gender, category, special));
    }

    @Override
    public Flowable<SearchMatchResult> getBookMatchSearch(String payload, String shuqiId, String startLocalTime, String useClientMatch) {
        // All four values, including startLocalTime and useClientMatch, are Strings passed
        // straight through without conversion.
        return transformFull(mApi.getBookMatchSearch(payload,shuqiId,startLocalTime,useClientMatch));
    }

    @Override
    public String getRequestHost() {
        return SearchApis.HOST;
    }
}
