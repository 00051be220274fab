package com.ixlefen;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ishumei.smantifraud.SmAntiFraud;
import com.sollalix.zhuishushenqi.model.baseweb.CopyEntity;
import com.sollalix.zhuishushenqi.model.baseweb.LikeCateEntity;
import com.sollalix.zhuishushenqi.util.GsonHelper;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the web pages' JS bridge: whether the page's activity still lives, what a
 * "jsbridge://command?param={json}&callback=method" address carries, and answers to the page.
 */
public final class JsCallbackInvoker {

    private JsCallbackInvoker() {
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isValidActivity(Activity activity) {
        return isActivityAlive(activity);
    }

    /** Tells the page how its share ended ("success" or "fail") through its registered callback. */
    public static void invokeShareCallback(String result, WebView webView) {
        if (webView != null) {
            JsBridgeConfig.sendResult(result, webView);
        }
    }

    /** Hands the page's registered callback a JSON result. */
    public static void sendResultToWeb(JSONObject result, WebView webView) {
        JsBridgeConfig.load(webView, "javascript:" + JsBridgeConfig.callbackMethod + "(" + result + ")");
    }

    public static String getAccessToken() {
        return AccountManager.getAccessToken();
    }

    /** A command that names the callback to answer, or the page's back-button callback. */
    public static boolean isCallbackUrl(String url) {
        return url != null && (url.contains("callback=") || url.contains("backEvent"));
    }

    /** A command that changes the page's top bar: share, colours, option button, link or refresh button. */
    public static boolean isUiUpdateUrl(String url) {
        return url != null && (url.startsWith("jsbridge://share?") || url.startsWith("jsbridge://setTopBarColor?")
                || url.startsWith("jsbridge://setOptionButton?") || url.contains("linkType") || url.contains("refreshType"));
    }

    public static String parseCallbackMethod(String url) {
        return queryValue(url, "callback");
    }

    public static String parseCallbackParam(String url) {
        return queryValue(url, "param");
    }

    /** The decoded value of one "key=value" part of the address, or null. */
    public static String queryValue(String url, String key) {
        int query = url.indexOf('?');
        if (query < 0) {
            return null;
        }
        for (String part : url.substring(query + 1).split("&")) {
            if (part.startsWith(key + "=")) {
                return decode(part.substring(key.length() + 1));
            }
        }
        return null;
    }

    /** The JSON object the address carries (from its first '{' to its last '}'), or null. */
    public static String parseJson(String url) {
        if (url == null) {
            return null;
        }
        String decoded = decode(url);
        int start = decoded.indexOf('{');
        int end = decoded.lastIndexOf('}');
        return start >= 0 && end > start ? decoded.substring(start, end + 1) : null;
    }

    /** The address's JSON read as the given type; null when there is none or it doesn't parse. */
    public static <T> T parseEntity(String url, Class<T> type) {
        String json = parseJson(url);
        if (json == null) {
            return null;
        }
        try {
            return GsonHelper.fromJson(json, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The "sensors" object of the address's JSON: analytics fields the page adds to a charge. */
    public static JSONObject parseSensorJson(String url) {
        String json = parseJson(url);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json).optJSONObject("sensors");
        } catch (JSONException e) {
            return null;
        }
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** The anti-fraud SDK's device id, for the page's risk checks. */
    public static String buildShumeiInfoJson() {
        try {
            return new JSONObject().put("deviceId", SmAntiFraud.getDeviceId()).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Puts the page's text on the clipboard and tells the page whether it could. */
    public static void copyToClipboard(Activity activity, CopyEntity entity, WebView webView) {
        if (entity == null || TextUtils.isEmpty(entity.getCopyStr())) {
            invokeShareCallback("fail", webView);
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", entity.getCopyStr()));
        invokeShareCallback("success", webView);
    }

    /** The liked categories changed on the page: the book city loads its tabs again. */
    public static void updateUserPreference(LikeCateEntity entity) {
        EventBus.getStore().post(new RefreshBookCityEvent(true));
    }

    /** Hands the comment typed in the native box to the page's callback. */
    public static void sendDashenComment(String text, WebView webView) {
        JsBridgeConfig.load(webView, "javascript:" + JsBridgeConfig.callbackMethod + "(" + JSONObject.quote(text) + ")");
    }
}
