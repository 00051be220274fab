/*
 * Sends ad complaint requests over HTTP through HttpExecutor. Two GET calls fetch the complaint
 * types and the feedback limit config, and one POST submits a complaint. Each request hands its
 * result to the caller's ResponseCallback on the main thread. Platform, version, package type and
 * user id come from BaseAdManager.
 */
package com.ixlefen;

import android.content.Context;
import android.net.Uri;

import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FeedbackApi extends BaseAdManager {

    public FeedbackApi(Context context) {
        super(context);
    }

    /**
     * 广告举报类型
     *
     * @param callback 请求结果回调
     */
    public void getComplainTypes(ResponseCallback callback) {
        // The query string is joined without encoding, so the platform, version and package type
        // values are sent in their plain string forms.
        String typesUrl = "http://b.bookreader.example/feedback/complain_types?platform="
                + getPlatform()
                + "&version=" + getVersion()
                + "&package_type=" + getPackageType();
        HttpExecutor.get(new HttpRequestBody.Builder()
                .url(typesUrl)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .callback(callback));
    }

    /**
     * 广告举报限制
     *
     * @param callback 请求结果回调
     */
    public void getFeedbackLimit(ResponseCallback callback) {
        HttpExecutor.get(new HttpRequestBody.Builder()
                .url("http://apinew.bookreader.example/onlineconfig/list?type=feedback_limit")
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .callback(callback));
    }

    /**
     * 提交广告反馈
     */
    public void postFeedback(ResponseCallback callback, int complainType, int advertiserType, String title, String content, String url,
                             String img, String advId) {

        StringBuilder sb = new StringBuilder();
        sb.append("http://b.bookreader.example/feedback/post_feedback").append("?");
        // The same map feeds both the query string built below and the POST params. HashMap keeps
        // no fixed key order, so the order of the pairs in the URL can vary.
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("platform", String.valueOf(getPlatform()));
        paramsMap.put("package_type", String.valueOf(getPackageType()));
        paramsMap.put("version", getVersion());
        // A blank user id or user name is sent as "-1" and a blank url as an empty string. Title,
        // content, img and advid are passed through as given.
        paramsMap.put("uid", NumberFormatUtil.isBlank(getUserId()) ? "-1" : getUserId());
        paramsMap.put("uname", NumberFormatUtil.isBlank(AccountManager.getUserName()) ? "-1" :
                AccountManager.getUserName());
        paramsMap.put("complain_type", String.valueOf(complainType));
        paramsMap.put("advertiser_type", String.valueOf(advertiserType));
        paramsMap.put("title", title);
        paramsMap.put("content", content);
        paramsMap.put("url", NumberFormatUtil.isBlank(url) ? "" : url);
        paramsMap.put("img", img);
        paramsMap.put("advid", advId);
        Set<String> keySet = paramsMap.keySet();
        for (String key : keySet) {
            // Null values are left out of the query string, but they stay in the map that is
            // passed to params.
            if (paramsMap.get(key) == null) {
                continue;
            }
            sb.append(key);
            sb.append("=");
            sb.append(Uri.encode(paramsMap.get(key)));
            sb.append("&");
        }
        String surl = sb.toString();
        // Drops the '&' added after the last pair. At least one pair is always written because the
        // platform value is never null, so "?platform=1&uid=-1&" becomes "?platform=1&uid=-1".
        String urlposts = surl.substring(0, surl.length() - 1);
        HttpExecutor.post(new HttpRequestBody.Builder()
                .url(urlposts)
                .params(paramsMap)
                .uiThread(HttpRequestBody.HttpUiThread.MAINTHREAD)
                .callback(callback));
    }

}
