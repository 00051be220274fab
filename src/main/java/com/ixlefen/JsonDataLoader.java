/*
 * Parses a DataRequest into a JSONObject with JsonObjectParser, keeps the result in jsonData and
 * then signals completion to the caller's callback.
 */
package com.ixlefen;

import org.json.JSONObject;

public class JsonDataLoader implements AsyncParser<JSONObject> {
    public JSONObject jsonData;

    public JsonDataLoader() {
    }

    public JsonDataLoader(JSONObject jsonData) {
        this();
        this.jsonData = jsonData;
    }

    @Override
    public boolean isReusable() {
        return true;
    }

    @Override
    public void parse(DataRequest emitter, final EndCallback callback) {
        new JsonObjectParser().parse(emitter).setCallback(new ResultCallback<JSONObject>() {
            @Override
            public void onComplete(Exception exception, JSONObject result) {
                // Stored before the callback fires so the callback can read jsonData; the
                // exception, if any, is passed straight to onError.
                jsonData = result;
                callback.onError(exception);
            }
        });
    }

}
