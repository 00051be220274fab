/*
 * Keeps login values (token, imei, appFlag, guid) in static fields and mirrors them to
 * SessionPreferences. Each setter stores in memory and writes to preferences only when a context
 * is set and the value is non-empty. Each getter returns the field unless it is empty and a
 * context exists; it then returns the stored string without copying it back, so every such call
 * reads preferences again. setContext must run first for either persistence or fallback to happen.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

public class LoginSession {
    public static Context context;
    public static String token;
    /**
     * imei starts as an empty string and the other fields start as null, and TextUtils.isEmpty
     * treats both as empty.
     */
    public static String imei = "";
    public static String appFlag;
    public static String guid;

    public static Context getContext() {
        return context;
    }

    public static String getAppFlag() {
        if (TextUtils.isEmpty(appFlag) && context != null) {
            String diskAppFlag = SessionPreferences.getString(context, "app_flag");
            return diskAppFlag;
        }
        return appFlag;
    }

    public static String getGuid() {
        if (TextUtils.isEmpty(guid) && context != null) {
            String diskguid = SessionPreferences.getString(context, "guid");
            return diskguid;
        }
        return guid;

    }

    public static String getImei() {
        if (TextUtils.isEmpty(imei) && context != null) {
            String diskImei = SessionPreferences.getString(context, "imei");
            return diskImei;
        }
        return imei;
    }

    public static String getToken() {
        if (TextUtils.isEmpty(token) && context != null) {
            String diskToken = SessionPreferences.getString(context, "token");
            return diskToken;
        }
        return token;
    }

    public static void setAppFlag(String str) {
        // Setting an empty value clears memory but leaves the earlier stored value, so getAppFlag
        // then returns that stored value while a context is set.
        appFlag = str;
        if (context != null && !TextUtils.isEmpty(appFlag)) {
            SessionPreferences.putString(context, "app_flag", str);
        }

    }

    public static void setContext(Context context2) {
        context = context2;
    }

    public static void setGuid(String str) {
        guid = str;
        if (context != null && !TextUtils.isEmpty(guid)) {
            SessionPreferences.putString(context, "guid", str);
        }

    }

    public static void setImei(String str) {
        imei = str;
        if (context != null && !TextUtils.isEmpty(imei)) {
            SessionPreferences.putString(context, "imei", str);
        }

    }

    public static void setToken(String str) {
        token = str;
        if (context != null && !TextUtils.isEmpty(token)) {
            SessionPreferences.putString(context, "token", str);
        }

    }
}
