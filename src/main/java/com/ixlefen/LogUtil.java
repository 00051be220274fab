/*
 * Writes debug-level log lines under one fixed tag, each prefixed with the caller's tag in
 * brackets, and only while the static enabled flag is true. formatMessage builds that prefixed
 * text and can also be called on its own.
 */
package com.ixlefen;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

// 日志工具类
public class LogUtil {
    public static boolean enabled = false; // 可通过外部设置开启/关闭

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d("TanxExposerSDK", "[" + tag + "] " + message);
        }
    }
    public static void logError(String tag, String message, Throwable e) {
        if (enabled) {
            Log.d("TanxExposerSDK", "[" + tag + "] " + message, e);
        }
    }

    public static void logMap(String tag, Map<String, Object> params) {
        if (enabled) {
            JSONObject jsonObject = new JSONObject(params);
            Log.d("TanxExposerSDK", "[" + tag + "] " + new JSONObject(params).toString());
        }
    }

    public static void logMessages(String  tag, String ...message){
        if (enabled) {
            Log.d("TanxExposerSDK", formatMessage(tag, message));
        }
    }

    /**
     * Joins the non-empty pieces with no separator and ignores the enabled flag;
     * formatMessage("A", "x", null, "y") gives "[A] xy".
     */
    public static String formatMessage(String  tag, String ...message){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[").append(tag).append("] ");
        for (String mes: message) {
            if(!TextUtils.isEmpty(mes)){
                stringBuilder.append(mes);
            }
        }
        return  stringBuilder.toString();
    }
}
