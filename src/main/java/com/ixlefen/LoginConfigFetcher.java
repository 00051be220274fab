/*
 * Fetches the login notice config with one GET to the API host's online-param endpoint and copies
 * two counts from the response into static fields of AppConfig2. The body's uiThread is set to
 * ISBACKGROUND, and the request goes through HttpClient.execute2.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.LoginNoticeConfigBean;

public class LoginConfigFetcher {

    public static void fetchLoginConfig() {
        ResponseCallback<LoginNoticeConfigBean> callback = new ResponseCallback<LoginNoticeConfigBean>() {
            @Override
            public void onFailure(ApiError error) {
            }

            @Override
            public void onSuccess(LoginNoticeConfigBean response) {
                // A null response leaves both fields unchanged, and a failure is ignored the same
                // way, so earlier values stay in place.
                if (response != null) {
                    AppConfig2.pageCount = response.getData().getFreeChapterCount();
                    AppConfig2.readerMode = response.getData().getShowLoginChapterCount();
                }
            }
        };
        // The URL is the ApiService host followed by a fixed path and the androidLoginConfig
        // platform query.
        StringBuilder sb = new StringBuilder();
        sb.append(ApiService.getApiHost());
        sb.append("/config/umeng/onlineParam");
        sb.append("?platform=androidLoginConfig");
        HttpRequestBody httpRequestBody = new HttpRequestBody.Builder()
                .url(sb.toString())
                .responseClass(LoginNoticeConfigBean.class)
                .uiThread(HttpRequestBody.HttpUiThread.ISBACKGROUND)
                .method(HttpRequestMethod.GET)
                .callback(callback)
                .build();
        HttpClient.getInstance().execute2(httpRequestBody);
    }
}
