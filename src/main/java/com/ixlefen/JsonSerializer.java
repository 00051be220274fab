package com.ixlefen;

import com.sollalix.zhuishushenqi.util.GsonHelper;

/**
 * Writes request bodies as JSON with the app's shared gson.
 */
public class JsonSerializer {
    private static final JsonSerializer INSTANCE = new JsonSerializer();

    public static JsonSerializer getInstance() {
        return INSTANCE;
    }

    public String toJson(Object value) {
        return GsonHelper.toJson(value);
    }

    public String serialize(Object value) {
        return toJson(value);
    }
}
