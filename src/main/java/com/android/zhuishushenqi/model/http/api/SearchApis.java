/*
 * Declares the search endpoints: hot words, match search, auto-suggest, fuzzy and author searches,
 * category and tag filters, rank info and recommended books. Each method returns an RxJava
 * Flowable of its result model. Three methods take a QueryParamMap of string pairs instead of
 * fixed parameters, so the caller builds the whole query for those. The rest name every query key
 * in their annotations. The HOST field is taken from ApiService.getCachedDeviceId() when the
 * interface is initialized.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookTagRoot;
import com.sollalix.zhuishushenqi.model.SearchFilterResult;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.search.SearchAutoSuggestResult;
import com.sollalix.zhuishushenqi.model.search.SearchHotWordsResult;
import com.sollalix.zhuishushenqi.model.search.SearchMatchResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendBookResult;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendModel;
import com.sollalix.zhuishushenqi.model.search.SearchRecommendRankModel;
import com.ixlefen.GetApiPath;
import com.ixlefen.QueryParam;
import com.ixlefen.QueryParamMap;

import io.reactivex.Flowable;

import java.util.Map;

public interface SearchApis {

    /**
     * Read once, when the interface is first initialized. Later changes to what ApiService.getCachedDeviceId()
     * returns are not picked up.
     */
    String HOST = ApiService.getCachedDeviceId();

    @GetApiPath("/hotword/list")
    Flowable<SearchHotWordsResult> getSearchHotWords(@QueryParam("type") String type,
            @QueryParam("packageName") String packageName);

    @GetApiPath("/book/match-search")
    Flowable<SearchMatchResult> getBookMatchSearch(@QueryParam("query") String query,
            @QueryParam("group") String group, @QueryParam("pl") String pl,
            @QueryParam("packageName") String packageName);

    @GetApiPath("/books/auto-suggest")
    Flowable<SearchAutoSuggestResult> getSearchAutoSuggest(@QueryParam("query") String query,
            @QueryParam("packageName") String packageName, @QueryParam("userid") String userId,
            @QueryParam("dflag") String dFlag, @QueryParam("dfsign") String dfsign,
            @QueryParam("channel") String channel);

    /**
     * Takes the whole query as a map, so the caller must supply every key the endpoint needs,
     * whereas getSearchCategoryFilter and getSearchTagsFilter fix their keys in annotations.
     */
    @GetApiPath(value = "/books/fuzzy-search")
    Flowable<SearchResultRoot> getSearchResult(@QueryParamMap Map<String, String> params);

    /**
     * The query and package keys carry a model. prefix here, unlike the plain query and
     * packageName keys used by the other methods in this interface.
     */
    @GetApiPath(value = "/books/fuzzy-search-category")
    Flowable<SearchFilterResult> getSearchCategoryFilter(
            @QueryParam(value = "model.query") String query, @QueryParam(value = "token") String token,
            @QueryParam(value = "model.packageName") String packageName,
            @QueryParam(value = "userid") String userId);

    /**
     * Same parameters and result type as getSearchCategoryFilter; only the path differs.
     */
    @GetApiPath(value = "/books/fuzzy-search-tags")
    Flowable<SearchFilterResult> getSearchTagsFilter(
            @QueryParam(value = "model.query") String query, @QueryParam(value = "token") String token,
            @QueryParam(value = "model.packageName") String packageName,
            @QueryParam(value = "userid") String userId);

    @GetApiPath(value = "/books/accurate-search-author")
    Flowable<SearchResultRoot> getSearchAuthorBooks(@QueryParamMap Map<String, String> params);

    /**
     * The category argument is sent under the key alias, not category.
     */
    @GetApiPath(value = "/category/rank-for-search")
    Flowable<SearchRecommendRankModel> getSearchRankInfo(
            @QueryParam(value = "alias") String category, @QueryParam(value = "token") String token,
            @QueryParam(value = "packageName") String packageName,
            @QueryParam(value = "userid") String userId);

    /**
     * page and size are ints, so the caller cannot leave them out; they are the only numeric query
     * values in this interface.
     */
    @GetApiPath(value = "/category/expiredrecommend-search") //搜索主动荐书
    Flowable<SearchRecommendModel> getSearchExpiredRecommendBook(
            @QueryParam(value = "query") String query, @QueryParam(value = "page") int page,
            @QueryParam(value = "size") int size, @QueryParam(value = "token") String token,
            @QueryParam(value = "packageName") String packageName,
            @QueryParam(value = "userid") String userId);

    @GetApiPath(value = "/book/hot-word")
    Flowable<SearchRecommendBookResult> getSearchRecommendBooks(
            @QueryParam(value = "appName") String appName,
            @QueryParam(value = "packageName") String packageName);

    /**
     * Returns BookTagRoot rather than SearchResultRoot, although, like the fuzzy and author
     * searches, it is driven by a caller-built map.
     */
    @GetApiPath("/tag/fuzzy-search")
    Flowable<BookTagRoot> getSearchTagBooks(@QueryParamMap Map<String, String> params);
}
