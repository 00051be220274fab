/*
 * Sends admin DELETE requests that remove a community book-aid answer or comment by id. Each
 * method builds the URL from the community base URL and adds a token header from the current
 * account when one is logged in. It then hands the request to the shared HttpClient, set up to
 * parse a DeleteResult and to call back on the main thread.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.DeleteResult;

import java.util.HashMap;
import java.util.Map;

public class BookAidAdminApi {
    public static void deleteAnswer(String answerId, ResponseCallback callback) {
        // The id is inserted unescaped, so id 42 gives the base URL followed by
        // /bookAid/answer/42/admin.
        String url = ApiService.getCommunityBaseUrl() + String.format("/bookAid/answer/%s/admin", answerId);
        Map headers;
        // With no account the header map stays null and the request goes out without a token.
        if (AccountManager.getAccount() != null) {
            headers = new HashMap<>(8);
            headers.put("token", AccountManager.getAccount().getToken());
        } else {
            headers = null;
        }
        HttpRequestBody build = new HttpRequestBody.Builder()
                .url(url)
                .responseClass(DeleteResult.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.DELETE)
                .headers(headers)
                .callback(callback)
                .build();
        HttpClient.getInstance().execute2(build);
    }

    public static void deleteComment(String id, ResponseCallback callback) {
        String deleteCommentUrl = ApiService.getCommunityBaseUrl() + String.format("/bookAid/comment/%s/admin", id);
        Map headers;
        if (AccountManager.getAccount() != null) {
            headers = new HashMap<>(8);
            headers.put("token", AccountManager.getAccount().getToken());
        } else {
            headers = null;
        }
        HttpRequestBody build = new HttpRequestBody.Builder()
                .url(deleteCommentUrl)
                .responseClass(DeleteResult.class)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .method(HttpRequestMethod.DELETE)
                .headers(headers)
                .callback(callback)
                .build();
        HttpClient.getInstance().execute2(build);
    }
}
