package com.ixlefen;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;

/**
 * Converts a parsed JSON value (JSONObject, JSONArray, String, Number...) to the requested type.
 */
public final class TypeCaster {
    private TypeCaster() {
    }

    public static <T> T cast(Object value, Type type, ParserSettings settings) {
        return TypeUtils.cast(value, type, ParserConfig.getGlobalInstance());
    }
}
