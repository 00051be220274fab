/*
 * Sends a chapter-comment praise request. It serialises the params with initParams and posts them
 * as JSON to praiseUrl through the HttpClient singleton, expecting a SendChapterCommentRespone.
 * Failure and success are forwarded unchanged to the caller's callback.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.PriseChapterCommentParams;
import com.sollalix.zhuishushenqi.model.SendChapterCommentRespone;

public class ChapterPraiseApi {
    /**
     * This field is public, static and not final, so any code can replace the address that later
     * calls use.
     */
    public static String praiseUrl = "https://api.example/blog/blogpraise?channel=appstore&apptype=1&appversion=3.8.0";

    public static void praiseChapter(final ApiCallback3 callback, PriseChapterCommentParams params) {
        String Json = PriseChapterCommentParams.initParams(params);

        HttpClient.getInstance().send(HttpRequestMethod.JSON, praiseUrl, Json, SendChapterCommentRespone.class, new ResponseCallback() {
            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }

            @Override
            public void onSuccess(Object response) {
                callback.onSuccess(response);
            }
        });
    }
}
