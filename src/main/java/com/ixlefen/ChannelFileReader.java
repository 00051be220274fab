/*
 * Reads channel settings from a file: readFileText gets the text through PayloadReader with a
 * fixed numeric argument, readJsonMap parses it as a flat JSON object into a string map, and
 * readChannelInfo splits out the "channel" entry. A null at any step returns null up the chain.
 */
package com.ixlefen;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelFileReader {
    public static KeyedParams readChannelInfo(File file) {
        Map<String, String> data = readJsonMap(file);
        if (data == null) {
            return null;
        }

        String channel = data.get("channel");
        // channel is null when the key is absent; the remaining entries become the params.
        data.remove("channel");

        return new KeyedParams(channel, data);
    }

    public static Map<String, String> readJsonMap(File file) {
        try {
            String content = readFileText(file);
            if (content == null) {
                return null;
            }

            JSONObject json = new JSONObject(content);
            Iterator keys = json.keys();
            Map<String, String> data = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                data.put(key, json.getString(key));
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFileText(File file) {
        return PayloadReader.readString(file, 1903654775);
    }
}
