package com.ixlefen;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** The extra parameters of a captcha request, and the app fields every report carries. */
public final class ParamUtils {

    /** The parameters as a JSON object's text; "" when there are none. */
    public static String toJsonString(Map<String, String> params) {
        return params == null || params.isEmpty() ? "" : new JSONObject(params).toString();
    }

    /** Adds the app's package name to a report. */
    public static void addCommonParams(Context context, JSONObject json) throws JSONException {
        json.put("package_name", context.getPackageName());
    }
}
