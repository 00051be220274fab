package com.ixlefen;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A captcha request run by NetRequestDispatcher: builds its body, turns the answer into its data
 * (through parseResponse or onResult), and hands data or error to the callback.
 */
public abstract class BaseRequest<T> {
    public final String url;
    public final Context context;
    public int method;
    public String apiName = "";
    public boolean encode;
    public String coderName;
    public byte[] body;
    public int errorCode;
    public String errorMessage;
    public T data;

    public BaseRequest(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void setRequestMethod(int method) {
        this.method = method;
    }

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setEncode(boolean encode) {
        this.encode = encode;
    }

    public void setCoderName(String coderName) {
        this.coderName = coderName;
    }

    public String getUrl() {
        return url;
    }

    public Context getContext() {
        return context;
    }

    public int getMethod() {
        return method;
    }

    public String getTag() {
        return apiName;
    }

    public int getTimeout() {
        return 10000;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public boolean shouldCache() {
        return false;
    }

    /** The form body, or null for a request without one. */
    public String buildBody() throws JSONException {
        return null;
    }

    public byte[] getBody() {
        try {
            String text = buildBody();
            body = text == null ? null : text.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            body = null;
        }
        return body;
    }

    public StringBuilder buildParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /** Reads the answer; without one, or one that cannot be read, the request fails. */
    public void parseResponse(String result) {
        if (result == null) {
            setError(-1, createError("No response"));
            return;
        }
        try {
            Pair2<String, T> pair = new Pair2<>(null, null);
            if (parseResponse(0, pair, new JSONObject(result))) {
                data = pair.second;
                errorCode = 0;
            } else {
                setError(-1, createError(result));
            }
        } catch (JSONException e) {
            setError(-1, createError(e.getMessage()));
        }
    }

    public boolean parseResponse(int code, Pair2<String, T> pair, JSONObject resp) {
        return onResult(code, pair, resp);
    }

    public boolean onResult(int code, Pair2<String, T> pair, JSONObject resp) {
        return false;
    }

    public String createError(String message) {
        return message;
    }

    public void setError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
        this.data = null;
    }

    public void deliver(NetRequestCallback<T> callback) {
        callback.onResult(errorCode, errorMessage, data);
    }

    public void deliverCancel(NetRequestCallback<T> callback) {
        callback.onResult(-2, "cancel", null);
    }
}
