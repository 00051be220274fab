/*
 * Mutable holder of request parameters such as base URL, token, device id and extra key-value
 * pairs. Each string getter takes a flag that makes it return the value URL-encoded as UTF-8, and
 * getExtraParams turns the extra map into a JSON string. All string fields start as empty strings
 * and the map starts empty, so getters return non-null values until a setter stores null.
 */
package com.ixlefen;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestParams3 implements Cloneable {
    public String baseUrl;
    public String channel;
    public Context context;
    public String deviceId;
    public HashMap<String, String> extraParams;
    public String language;
    public String token;
    public String userAgent;
    public String version;

    public RequestParams3() {
        this.baseUrl = "";
        this.userAgent = "";
        this.token = "";
        this.deviceId = "";
        this.channel = "";
        this.version = "";
        this.language = "";
        this.extraParams = new HashMap<>();
    }

    /**
     * UTF-8 is a charset every Java runtime must support, so the empty-string fallback is only
     * reached if it is missing; spaces are encoded as plus signs.
     */
    public final String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException unused) {
            return "";
        }
    }

    @Override
    public Object clone() {
        try {
            // A shallow clone would share extraParams, so the map is copied to keep later puts on
            // either object apart; the strings and the context stay shared references.
            RequestParams3 requestParams = (RequestParams3) super.clone();
            HashMap<String, String> hashMap = new HashMap<>();
            for (Map.Entry<String, String> entry : requestParams.extraParams.entrySet()) {
                hashMap.put(entry.getKey(), entry.getValue());
            }
            requestParams.extraParams = hashMap;
            return requestParams;
        } catch (CloneNotSupportedException unused) {
            // Not reached in practice, because the class implements Cloneable.
            return null;
        }
    }

    public String getBaseUrl(boolean z) {
        return z ? urlEncode(this.baseUrl) : this.baseUrl;
    }

    public String getChannel(boolean z) {
        return z ? urlEncode(this.channel) : this.channel;
    }

    public Context getContext() {
        return this.context;
    }

    public String getDeviceId(boolean z) {
        return z ? urlEncode(this.deviceId) : this.deviceId;
    }

    public String getExtraParams(boolean z) {
        String strJSONObject;
        // An empty map gives an empty string rather than "{}".
        if (this.extraParams.isEmpty()) {
            return "";
        }
        JSONObject jSONObject = new JSONObject();
        Iterator<Map.Entry<String, String>> it = this.extraParams.entrySet().iterator();
        while (it.hasNext()) {
            try {
                Map.Entry<String, String> next = it.next();
                jSONObject.put(next.getKey(), next.getValue());
            } catch (JSONException unused) {
                // If JSONObject rejects any entry, the whole result becomes empty.
                return "";
            }
        }
        // For example, a map {a -> "b c"} gives {"a":"b c"}, or %7B%22a%22%3A%22b+c%22%7D when
        // encoded.
        if (z) {
            strJSONObject = urlEncode(jSONObject.toString());
        } else {
            strJSONObject = jSONObject.toString();
        }
        return strJSONObject;
    }

    public String getToken(boolean z) {
        return z ? urlEncode(this.token) : this.token;
    }

    public String getUserAgent(boolean z) {
        return z ? urlEncode(this.userAgent) : this.userAgent;
    }

    public String getVersion(boolean z) {
        return z ? urlEncode(this.version) : this.version;
    }

    public boolean isValid() {
        // Only context, base URL, token and device id must be present and non-empty; channel,
        // version, language and user agent are not checked.
        return (this.context == null || TextUtils.isEmpty(this.baseUrl) || TextUtils.isEmpty(this.token) || TextUtils.isEmpty(this.deviceId)) ? false : true;
    }

    public void setBaseUrl(String str) {
        this.baseUrl = str;
    }

    public void setContext(Context context) {
        // Stores the application context rather than the given one, so a null argument throws
        // here.
        this.context = context.getApplicationContext();
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setToken(String str) {
        this.token = str;
    }
}
