package com.ixlefen;

import org.json.JSONObject;

/** The text of a carrier SDK's answer ("desc"), empty when it has none. */
public final class ResultParser {
    public static String extractMessage(JSONObject response) {
        return response.optString("desc");
    }
}
