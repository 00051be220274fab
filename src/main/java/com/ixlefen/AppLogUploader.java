/*
 * Sends a JSON log batch to the log endpoint. buildSignedUrl fills the URL with a timestamp, a
 * random six-digit number and a Base64 sign made from the body, that same number and that
 * timestamp. postAppLog then sends the body to that URL with a Web-User-Agent header. Only a
 * response with code "200" has an effect: for actions 1 and 7 it stores today's date in the
 * session preferences.
 */
package com.ixlefen;

import android.util.Base64;

import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.sollalix.zhuishushenqi.httputils.HttpRequestMethod;
import com.sollalix.zhuishushenqi.model.AddBookResponse;

import java.util.HashMap;

public class AppLogUploader {
    public static String logUrlFormat = "https://applog.example/v1.0.0/h/warehouse/log/applog/batch/receive?timestamp=%s&rn=%s&sign_type=MD5&sign=%s&product_line=%s";
    public static String signBodyFormat = "app_secret=YOUR_APP_SECRET&biz_content=%s&rn=%s&sign_type=MD5&timestamp=%s&product_line=6";

    /**
     * The URL and its sign are built once per call. The header falls back to an empty string when
     * ActivityProcessor has no user agent. Failures are ignored.
     */
    public static void postAppLog(String bodyJson, final int action) {
        String buildSignedUrl = buildSignedUrl(bodyJson);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Web-User-Agent", ActivityProcessor.getInstance().userAgent != null ? ActivityProcessor.getInstance().userAgent : "");
        HttpClient.getInstance().sendWithHeaders(HttpRequestMethod.HEADJSON, buildSignedUrl, bodyJson, AddBookResponse.class, new ResponseCallback<AddBookResponse>() {
            @Override // com.ixlefen.ResponseCallback
            public void onFailure(ApiError error) {
            }

            @Override // com.ixlefen.ResponseCallback
            public void onSuccess(AddBookResponse data) {
                // A null response, or any code other than the string "200", leaves the stored
                // dates unchanged.
                if (data == null || !"200".equals(data.getCode())) {
                    return;
                }
                // Action 1 writes the open-app key and action 7 writes the close-app key. Every
                // other action value stores nothing.
                if (action == 1) {
                    PreferenceManager2.getSessionPrefs().putString("sp_last_time_post_open_app_action", String.valueOf(DateTimeUtil.getTodayInt()));
                }
                if (action == 7) {
                    PreferenceManager2.getSessionPrefs().putString("sp_last_time_post_close_app_action", String.valueOf(DateTimeUtil.getTodayInt()));
                }
            }
        }, hashMap);
    }

    public static String buildSignedUrl(String bodyJson) {
        try {
            String currentTime = Timestamps.getCurrentTime();
            // Math.random() is in [0, 1), so the result falls in 100000..999999. For example, 0.5
            // gives (4.5 + 1) * 100000 = 550000.
            String str = "" + (int) ((Math.random() * 9.0d + 1.0d) * 100000.0d);
            // The same timestamp and random number go into both the signed text and the URL. Any
            // line breaks are stripped from the Base64 output.
            String replaceAll = Base64.encodeToString(Utf8Encoder.encode(String.format(signBodyFormat, bodyJson, str, currentTime)), 9).replaceAll("\n", "").trim();
            return String.format(logUrlFormat, currentTime, str, replaceAll, Timestamps.getPlatformId());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
