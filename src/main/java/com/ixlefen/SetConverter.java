package com.ixlefen;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Reads a JSON array into a Set of the requested type, elements converted to its type argument.
 */
public final class SetConverter implements JsonEncoder {
    @Override
    public boolean supports(Class<?> clazz) {
        return java.util.Set.class.isAssignableFrom(clazz);
    }

    @Override
    public Object deserialize(Object jsonObject, Type typeOfObject) {
        if (!(jsonObject instanceof org.json.JSONArray)) {
            return null;
        }
        org.json.JSONArray json = (org.json.JSONArray) jsonObject;
        Collection<Object> set = CollectionAdapter.createCollection(TypeUtils.getRawClass(typeOfObject), typeOfObject);
        Type elementType = typeOfObject instanceof ParameterizedType
                ? ((ParameterizedType) typeOfObject).getActualTypeArguments()[0] : Object.class;
        for (int i = 0; i < json.length(); i++) {
            set.add(elementType == Object.class ? json.opt(i) : ConverterRegistry.convert(json.opt(i), elementType));
        }
        return set;
    }
}
