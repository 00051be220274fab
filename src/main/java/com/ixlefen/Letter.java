/*
 * Immutable pair of an envelope string and a body string, with parseBody reading the body as a
 * JSON object.
 */
package com.ixlefen;

import android.text.TextUtils;

import org.json.JSONObject;

public final class Letter {
    public final String envelope;
    public final String body;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    public String getEnvelope() {
        return envelope;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns null for an empty or null body, and also for a body that is not valid JSON. In that
     * case the parse error goes to SilentLogger.
     */
    public JSONObject parseBody() {
        if(TextUtils.isEmpty(body)){
            return null;
        }
        JSONObject result = null;
        try {
            result = new JSONObject(body);
        }
        catch (Exception e){
            SilentLogger.logThrowable(e);
        }
        return result;
    }

    @Override public String toString() {
        return String.format("<Letter envelop=%s body=%s>", envelope, body);
    }
}
