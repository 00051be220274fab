/*
 * Sends a POST to the community service's bookAid/comment endpoint with the answer, content,
 * current account token and an optional reply target, and asks for the PostCommentResult callback
 * on the main thread.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.PostCommentResult;

import java.util.HashMap;

public class BookAidCommentApi {
    public static void postComment(String str, String str2, String str3, ResponseCallback<PostCommentResult> responseCallback) {
        String str4 = ApiService.getCommunityBaseUrl() + "/bookAid/comment";
        HashMap hashMap = new HashMap();
        hashMap.put("answer", str);
        hashMap.put("content", str2);
        hashMap.put("token", AccountManager.getToken());
        // A null or empty reply target leaves replyTo out of the request.
        if (!TextUtils.isEmpty(str3)) {
            hashMap.put("replyTo", str3);
        }
        HttpClient.getInstance().execute2(new HttpRequestBody.Builder().url(str4).uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD).params(hashMap).responseClass(PostCommentResult.class).method(HttpRequestMethod.POST).callback(responseCallback).build());
    }
}
