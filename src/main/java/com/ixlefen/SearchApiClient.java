/*
 * Calls five search endpoints; each method wraps the caller's callback in a ResponseCallback typed
 * to the expected response model, builds a GET HttpRequestBody with the query map as parameters
 * and hands it to HttpClient.execute2, with results delivered on the main thread. Failures reach
 * the caller only as the ApiError message string. searchAccurateAuthor and searchTags also write
 * account and channel values into the passed map before the request, so callers find those keys
 * added to their own map afterwards.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.BookTagRoot;
import com.sollalix.zhuishushenqi.model.SearchListModel;
import com.sollalix.zhuishushenqi.model.SearchPostModel;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.bookhelp.NewBookHelpQuestionBean;

import java.util.HashMap;
import java.util.Map;

public class SearchApiClient {

    public static SearchApiClient instance;

    /**
     * Created lazily on the first call; later calls return the same instance held in the static
     * field.
     */
    public static SearchApiClient getInstance() {
        if (instance == null) {
            instance = new SearchApiClient();
        }
        return instance;
    }


    /**
     * Accurate author search; query must be non-null and mutable since entries are put into it.
     */
    public void searchAccurateAuthor(Map<String, String> query, final DataCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback<SearchResultRoot>() {

            @Override
            public void onSuccess(SearchResultRoot searchResultRoot) {
                callback.onSuccess(searchResultRoot);
            }

            @Override
            public void onFailure(ApiError apiError) {
                callback.onFailure(apiError.getMessage());
            }
        };

        // The token is added only for a logged-in account; an existing "token" entry is
        // overwritten by put.
        if (AccountManager.isLoggedIn()) {
            query.put("token", AccountManager.getAccount().getToken());
        }

        // userid comes from UserHelper rather than AccountManager and is added only when
        // non-empty, so an anonymous search sends no userid key.
        String userId = UserHelper.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            query.put("userid", userId);
        }


        // channel is always set, replacing any value the caller supplied.
        query.put("channel", AppChannelManager.getChannel());
        // The base for this path comes from ApiService.getCachedDeviceId, the same base searchTags
        // uses; the other methods use different hosts.
        String url = ApiService.getCachedDeviceId() + "/books/accurate-search-author";
        HttpRequestBody normalRequest = new HttpRequestBody.Builder().url(url)
                .responseClass(SearchResultRoot.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .params(query).method(HttpRequestMethod.GET).callback(responseCallback).build();
        HttpClient.getInstance().execute2(normalRequest);
    }

    /**
     * Help-question search sends the query unchanged: no token, userid or channel is added here,
     * and the request goes to the community base URL.
     */
    public void searchHelpQuestions(Map<String, String> query, final DataCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback<NewBookHelpQuestionBean>() {

            @Override
            public void onSuccess(NewBookHelpQuestionBean model) {
                callback.onSuccess(model);
            }

            @Override
            public void onFailure(ApiError apiError) {
                callback.onFailure(apiError.getMessage());
            }
        };

        String url = ApiService.getCommunityBaseUrl() + "/bookAid/questions";
        HttpRequestBody normalRequest = new HttpRequestBody.Builder().url(url)
                .responseClass(NewBookHelpQuestionBean.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .params(query).method(HttpRequestMethod.GET).callback(responseCallback).build();
        HttpClient.getInstance().execute2(normalRequest);
    }

    /**
     * Book-list search, also with the query passed through untouched, against
     * ApiService.getApiHost.
     */
    public void searchBookLists(Map<String, String> query, final DataCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback<SearchListModel>() {

            @Override
            public void onSuccess(SearchListModel model) {
                callback.onSuccess(model);
            }

            @Override
            public void onFailure(ApiError apiError) {
                callback.onFailure(apiError.getMessage());
            }
        };

        String url = ApiService.getApiHost() + "/book-list/ugcbooklist-search";
        HttpRequestBody normalRequest = new HttpRequestBody.Builder().url(url)
                .responseClass(SearchListModel.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .params(query).method(HttpRequestMethod.GET).callback(responseCallback).build();
        HttpClient.getInstance().execute2(normalRequest);
    }


    /**
     * Post search against PostApiConfig's base URL, likewise adding no account or channel
     * parameters.
     */
    public void searchPosts(Map<String, String> query, final DataCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback<SearchPostModel>() {

            @Override
            public void onSuccess(SearchPostModel searchPostModel) {
                callback.onSuccess(searchPostModel);
            }

            @Override
            public void onFailure(ApiError apiError) {
                callback.onFailure(apiError.getMessage());
            }
        };

        String url = PostApiConfig.getBaseUrl() + "/post/post-search";
        HttpRequestBody normalRequest = new HttpRequestBody.Builder().url(url)
                .responseClass(SearchPostModel.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .params(query).method(HttpRequestMethod.GET).callback(responseCallback).build();
        HttpClient.getInstance().execute2(normalRequest);
    }


    /**
     * Unlike the other methods, searchTags tolerates a null callback and a null ApiError,
     * reporting an empty message for the latter.
     */
    public void searchTags(HashMap<String, String> param, final TagCallback<BookTagRoot> callback) {
        ResponseCallback responseCallback = new ResponseCallback<BookTagRoot>() {

            @Override
            public void onSuccess(BookTagRoot root) {
                if (callback != null) {
                    callback.onSuccess(root);
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
                if (callback != null) {
                    callback.onFailure(apiError != null ? apiError.getMessage() : "");
                }
            }
        };


        // As in searchAccurateAuthor, userid is added only when non-empty; no token is sent for
        // tag search.
        String userId = UserHelper.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId) && param != null) {
            param.put("userid", userId);
        }
        // channel is set on every call, as in searchAccurateAuthor.
        param.put("channel", AppChannelManager.getChannel());

        String url = ApiService.getCachedDeviceId() + "/tag/fuzzy-search";
        HttpRequestBody normalRequest = new HttpRequestBody.Builder().url(url)
                .responseClass(BookTagRoot.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.GET).callback(responseCallback).params(param).build();
        HttpClient.getInstance().execute2(normalRequest);
    }

}
