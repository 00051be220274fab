/*
 * Merges two JSON objects into a new one, copying all keys of the first and then of the second,
 * and skips a null input.
 */
package com.ixlefen;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {

    public static JSONObject merge(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();

        try {
            JSONObject[] sources = new JSONObject[]{first, second};
            int count = sources.length;

            // Sources are copied in order, so the second wins on duplicate keys: {"a":1,"b":2}
            // with {"b":3} gives {"a":1,"b":3}.
            for(int i = 0; i < count; ++i) {
                JSONObject source = sources[i];
                if (source != null) {
                    Iterator<String> keys = source.keys();

                    while(keys.hasNext()) {
                        String key = keys.next();
                        merged.put(key, source.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSONException the keys copied so far are still returned.
            SilentLogger.logThrowable(e);
        }

        return merged;
    }
}
