/*
 * Issues two book-search GET requests whose results are delivered on the main thread.
 * suggestComplete builds its URL by hand, adding login token, defense flags and user id as query
 * text, and reduces the response to a list of keyword strings for a DataCallback. fuzzySearch puts
 * the query and similar extras into a parameter map and passes the raw SearchResultRoot to the
 * caller's callback.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.SearchResultRoot;
import com.sollalix.zhuishushenqi.model.SuggestCompleteRoot;
import com.sollalix.zhuishushenqi.protect.ApiProtector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchApi {

    public static void suggestComplete(String str, final DataCallback callback) {
        // Converts the response to the keyword texts in server order. If the root is null, reading
        // it throws, or the request fails, callback is never called.
        ResponseCallback<SuggestCompleteRoot> successCallback = new ResponseCallback<SuggestCompleteRoot>() {
            @Override
            public void onSuccess(SuggestCompleteRoot suggestCompleteRoot) {
                try {
                    List<String> arrayList = new ArrayList<>();
                    if (suggestCompleteRoot != null) {
                        List<SuggestCompleteRoot.KeywordsBean> keywords = suggestCompleteRoot.getKeywords();
                        int size = keywords.size();
                        for (int i = 0; i < size; i++) {
                            arrayList.add(keywords.get(i).getText());
                        }
                        callback.onResult(arrayList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(ApiError apiError) {
            }
        };
        // The query is URL-encoded before going into the query string. The value from
        // ApiService.getCachedDeviceId is the prefix the path is appended to, and from here on
        // cachedDeviceId holds the full URL.
        String query = AccountManager.encodeUrl(str);
        String format = String.format("/books/auto-suggest?query=%s&packageName=com.sollalix.zhuishushenqi.adfree", query);
        String cachedDeviceId = ApiService.getCachedDeviceId() + format;
        // The token is added only for a logged-in account.
        if (AccountManager.isLoggedIn()) {
            cachedDeviceId = cachedDeviceId + "&token=" + AccountManager.getAccount().getToken();
        }
        String defenseJson = ApiProtector.getDefenseJson();
        if (!TextUtils.isEmpty(defenseJson)) {
            // When ApiProtector supplies defense JSON, it is sent URL-encoded as dflag, with
            // dfsign set to its MD5. The separator is ? or &, depending on whether the URL already
            // has a query.
            cachedDeviceId = cachedDeviceId + "" + (cachedDeviceId.contains("?") ? '&' : '?') + "dflag" + '=' + ApiProtector.urlEncode(defenseJson) + '&' + "dfsign" + '=' + ApiProtector.md5(defenseJson);
        }
        String userId = UserHelper.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            // The user id is joined with &, relying on the query that the format above already
            // started.
            cachedDeviceId = cachedDeviceId + "" + "&userid=" + userId;
        }
        // Sends a GET request whose parsed SuggestCompleteRoot is handed to successCallback on the
        // main thread.
        HttpClient.getInstance().execute2(new HttpRequestBody.Builder().url(cachedDeviceId).responseClass(SuggestCompleteRoot.class).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).method(HttpRequestMethod.GET).callback(successCallback).build());
    }

    public static void fuzzySearch(String str, ResponseCallback<SearchResultRoot> responseCallback) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Values go into a parameter map for HttpClient instead of being joined into the URL by
        // hand. The token is included whether or not the user is logged in.
        String str2 = ApiService.getCachedDeviceId() + "/books/fuzzy-search";
        hashMap.put("model.query", str);
        hashMap.put("model.contentType2", "1");
        hashMap.put("model.packageName", "com.sollalix.zhuishushenqi.adfree");
        hashMap.put("token", AccountManager.getToken());
        // ApiProtector adds its device parameters to the same map before the optional user id and
        // the channel are added.
        ApiProtector.addDeviceFlags(hashMap);
        String userId = UserHelper.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            hashMap.put("userid", userId);
        }
        hashMap.put("channel", AppChannelManager.getChannel());
        HttpClient.getInstance().execute2(new HttpRequestBody.Builder().url(str2).method(HttpRequestMethod.GET).params(hashMap).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).responseClass(SearchResultRoot.class).callback(responseCallback).build());
    }
}
