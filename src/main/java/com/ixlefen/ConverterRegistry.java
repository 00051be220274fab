/*
 * Turns a JSON string, or an already-parsed value, into an object of a requested Type by trying a
 * fixed, ordered chain of encoders. parseJson trims the text and parses it with org.json into a
 * JSONArray when it is wrapped in [] or a JSONObject when it is wrapped in {}. Any other text goes
 * on as the trimmed string. convert then asks each encoder in list order whether it supports the
 * type's raw class and returns the first non-null deserialize result.
 */
package com.ixlefen;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ConverterRegistry {
    /**
     * Order matters: convert stops at the first encoder whose result is non-null, so for the same
     * class earlier entries win over later ones.
     */
    public static List<JsonEncoder> converters;

    static {
        converters = new ArrayList<JsonEncoder>();
        converters.add(new PassThroughConverter());
        converters.add(new ArrayConverter());
        converters.add(new DateConverter());
        converters.add(new MapConverter());
        converters.add(new SetConverter());
        converters.add(new CollectionAdapter());
        converters.add(new EnumConverter());
        converters.add(new BeanConverter());
    }
    /**
     * Returns null when no supporting encoder yields a value; the cast to T is unchecked.
     */
    public static final <T> T convert(Object source, Type type) {
        for (JsonEncoder converter : converters) {
            if (!converter.supports(TypeUtils.getRawClass(type))) {
                continue;
            }

            T t = (T) converter.deserialize(source, type);
            if (t != null) return t;
        }
        return null;
    }

    public static final Object parseJson(String raw, Type type) {
        if(raw==null||raw.length()==0) {
            return null;
        }
        String jsonStr = raw.trim();
        // "[1,2]" becomes a JSONArray, "  {}  " trims to "{}" and becomes a JSONObject, and "abc"
        // reaches convert as a plain string.
        if (jsonStr.startsWith("[") && jsonStr.endsWith("]")) {
            org.json.JSONArray arrayNode;
            try {
                arrayNode = new org.json.JSONArray(jsonStr);
            } catch (org.json.JSONException e) {
                // Malformed text surfaces as an IllegalArgumentException wrapping the
                // JSONException.
                throw new IllegalArgumentException(e);
            }
            return convert(arrayNode, type);
        }else if(jsonStr.startsWith("{") && jsonStr.endsWith("}")){
            org.json.JSONObject objectNode;
            try {
                objectNode = new org.json.JSONObject(jsonStr);
            } catch (org.json.JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return convert(objectNode, type);
        }
        return convert(jsonStr, type);
    }
}
