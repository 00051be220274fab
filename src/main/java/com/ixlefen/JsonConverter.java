/*
 * Turns an object into a JSON string in two stages: resolveSerializable runs it through an ordered
 * list of converters, and toJsonString wraps the converted result as a quoted JSON string, a JSON
 * array or a JSON object. The converter list is a static list filled once when the class loads,
 * and its order decides which converter wins when several support the same class.
 */
package com.ixlefen;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The Serializer
 */
public final class JsonConverter {

    /**
     * Tried in insertion order; entries added later at runtime are tried only after the seven
     * built-in converters.
     */
    public static List<ObjectConverter> serializers = new ArrayList<ObjectConverter>();

    static {
        serializers.add(new PassThroughConverter());
        serializers.add(new StringConverter());
        serializers.add(new DateConverter());
        serializers.add(new NumberConverter());
        serializers.add(new CollectionAdapter());
        serializers.add(new MapConverter());
        serializers.add(new EnumConverter());
    }

    /**
     * Resolve the obj to json string.
     *
     * @param obj the parameter obj.
     */
    public static String toJsonString(Object obj) {
        // A null input yields a null string, not the JSON literal null.
        if (obj == null) {
            return null;
        }
        Object result = resolveSerializable(obj);

        // Primitive and wrapper results are quoted through JSONObject.quote, so a converted number
        // 5 comes out as a quoted "5", not a bare 5; results that are not collections or maps
        // either fall through to the exception.
        if (TypeUtils.isPrimitiveOrWrapper(result.getClass())) {
            return org.json.JSONObject.quote(result.toString());
        } else if (Collection.class.isAssignableFrom(result.getClass())) {
            return new org.json.JSONArray((Collection) result).toString();
        } else if (Map.class.isAssignableFrom(result.getClass())) {
            return new org.json.JSONObject((Map) result).toString();
        }

        throw new IllegalArgumentException("Unsupported Class : " + result.getClass());
    }

    public static Object resolveSerializable(Object obj) {
        if (obj == null) {
            return null;
        }

        // A converter that supports the class but returns null does not end the search; the next
        // supporting converter gets a turn, and only when none produce a value is the exception
        // thrown.
        for (ObjectConverter serializer : serializers) {
            if (!serializer.supports(obj.getClass())) {
                continue;
            }
            Object result = serializer.convert(obj);
            if (result != null) {
                return result;
            }
        }

        throw new IllegalArgumentException("Unsupported Class : " + obj.getClass());
    }
}
