package com.ixlefen;

import java.lang.reflect.Type;

/**
 * An enum constant is written as its name and read back from it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class EnumConverter implements JsonEncoder, ObjectConverter {
    @Override
    public boolean supports(Class<?> clazz) {
        return Enum.class.isAssignableFrom(clazz);
    }

    @Override
    public Object convert(Object o) {
        return ((Enum) o).name();
    }

    @Override
    public Object deserialize(Object jsonObject, Type typeOfObject) {
        if (!(jsonObject instanceof String)) {
            return null;
        }
        return Enum.valueOf((Class) TypeUtils.getRawClass(typeOfObject), (String) jsonObject);
    }
}
