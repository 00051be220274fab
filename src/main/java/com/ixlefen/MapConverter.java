package com.ixlefen;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A Map is written with its keys as text and each value resolved on its own; a JSON object is read
 * into a Map of the requested type, values converted to its value type argument.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapConverter implements JsonEncoder, ObjectConverter {
    @Override
    public boolean supports(Class<?> clazz) {
        return Map.class.isAssignableFrom(clazz);
    }

    @Override
    public Object convert(Object o) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
            map.put(String.valueOf(entry.getKey()), JsonConverter.resolveSerializable(entry.getValue()));
        }
        return map;
    }

    @Override
    public Object deserialize(Object jsonObject, Type typeOfObject) {
        if (!(jsonObject instanceof org.json.JSONObject)) {
            return null;
        }
        Class<?> rawClass = TypeUtils.getRawClass(typeOfObject);
        Type valueType = typeOfObject instanceof ParameterizedType
                ? ((ParameterizedType) typeOfObject).getActualTypeArguments()[1] : Object.class;
        Map map;
        if (rawClass.isAssignableFrom(HashMap.class)) {
            map = new HashMap();
        } else if (rawClass.isAssignableFrom(TreeMap.class)) {
            map = new TreeMap();
        } else {
            try {
                map = (Map) rawClass.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("create instance error, class " + rawClass.getName());
            }
        }
        org.json.JSONObject json = (org.json.JSONObject) jsonObject;
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, valueType == Object.class ? json.opt(key) : ConverterRegistry.convert(json.opt(key), valueType));
        }
        return map;
    }
}
