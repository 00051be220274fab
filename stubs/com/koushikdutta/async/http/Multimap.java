// Stand-in for AndroidAsync Multimap (not served as a JVM library): names mapped to lists of values, parsed from forms and headers.
package com.koushikdutta.async.http;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Multimap extends LinkedHashMap<String, List<String>> {
    public String getString(String name) {
        List<String> values = get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public void add(String name, String value) {
        List<String> values = get(name);
        if (values == null) {
            values = new ArrayList<>();
            put(name, values);
        }
        values.add(value);
    }

    /** Parses a=1&b=2, decoding each name and value. */
    public static Multimap parseUrlEncoded(String query) {
        Multimap map = new Multimap();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] parts = pair.split("=", 2);
            map.add(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : null);
        }
        return map;
    }

    /** Parses the parameters of one header, read by the headers' get(name): form-data; name="a" gives name=a. */
    public static Multimap parseHeader(Object headers, String header) {
        Multimap map = new Multimap();
        String value = null;
        try {
            Method get = headers.getClass().getMethod("get", String.class);
            Object result = get.invoke(headers, header);
            value = result == null ? null : result.toString();
        } catch (ReflectiveOperationException e) {
            value = null;
        }
        if (value == null) {
            return map;
        }
        for (String part : value.split(";")) {
            String[] pair = part.trim().split("=", 2);
            String parameter = pair.length > 1 ? pair[1].trim() : null;
            if (parameter != null && parameter.length() >= 2 && parameter.startsWith("\"") && parameter.endsWith("\"")) {
                parameter = parameter.substring(1, parameter.length() - 1);
            }
            map.add(pair[0].trim(), parameter);
        }
        return map;
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
