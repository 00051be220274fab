package com.ixlefen;

import java.lang.reflect.Array;
import java.lang.reflect.Type;

/**
 * Reads a JSON array into a Java array of the requested component type.
 */
public final class ArrayConverter implements JsonEncoder {
    @Override
    public boolean supports(Class<?> clazz) {
        return clazz.isArray();
    }

    @Override
    public Object deserialize(Object jsonObject, Type typeOfObject) {
        if (!(jsonObject instanceof org.json.JSONArray)) {
            return null;
        }
        org.json.JSONArray json = (org.json.JSONArray) jsonObject;
        Class<?> componentType = TypeUtils.getRawClass(typeOfObject).getComponentType();
        Object array = Array.newInstance(componentType, json.length());
        for (int i = 0; i < json.length(); i++) {
            Array.set(array, i, ConverterRegistry.convert(json.opt(i), componentType));
        }
        return array;
    }
}
