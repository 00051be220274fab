package com.ixlefen;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * The last resort of {@link ConverterRegistry}: reads a JSON object into a new instance of the
 * requested class (no-argument constructor), filling each non-static, non-transient field, its
 * superclasses' included, from the key of its name.
 */
public final class BeanConverter implements JsonEncoder {
    @Override
    public boolean supports(Class<?> clazz) {
        return true;
    }

    @Override
    public Object deserialize(Object jsonObject, Type typeOfObject) {
        if (!(jsonObject instanceof org.json.JSONObject)) {
            return null;
        }
        org.json.JSONObject json = (org.json.JSONObject) jsonObject;
        Class<?> rawClass = TypeUtils.getRawClass(typeOfObject);
        try {
            Object bean = rawClass.newInstance();
            for (Class<?> c = rawClass; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !json.has(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(bean, ConverterRegistry.convert(json.opt(field.getName()), field.getGenericType()));
                }
            }
            return bean;
        } catch (Exception e) {
            throw new IllegalArgumentException("create instance error, class " + rawClass.getName(), e);
        }
    }
}
