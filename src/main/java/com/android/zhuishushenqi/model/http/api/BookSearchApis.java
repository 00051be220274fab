/*
 * Declares full search and auto-suggest endpoints; both send token, userid, dflag, dfsign and
 * channel alongside the query.
 */
package com.android.zhuishushenqi.model.http.api;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.ixlefen.GetApiPath;
import com.ixlefen.QueryParam;

import io.reactivex.Flowable;

public interface BookSearchApis {

    /**
     * HOST is read from ApiService.getCachedDeviceId() once, at interface initialisation.
     */
    String HOST = ApiService.getCachedDeviceId();

    /**
     * query, contentType2 and packageName are sent under keys with a "model." prefix, while every
     * other key here, and every key in getAutoComplete, is bare.
     */
    @GetApiPath("/books/fuzzy-search")
    Flowable<SearchResultRoot> getSearchBookResult(
            @QueryParam("model.query") String query,
            @QueryParam("model.contentType2") String contentType2,
            @QueryParam("model.packageName") String packageName,
            @QueryParam("token") String token,
            @QueryParam("userid") String userid,
            @QueryParam("dflag") String dflag,
            @QueryParam("dfsign") String dfsign,
            @QueryParam("channel") String channel);

    @GetApiPath("/books/auto-suggest")
    Flowable<SuggestCompleteRoot> getAutoComplete(
            @QueryParam("query") String query,
            @QueryParam("packageName") String packageName,
            @QueryParam("token") String token,
            @QueryParam("userid") String userid,
            @QueryParam("dflag") String dflag,
            @QueryParam("dfsign") String dfsign,
            @QueryParam("channel") String channel);
}
