package com.ixlefen;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Makes a screen's presenter: the class named by its base class's type argument, made new. */
public final class PresenterBinder {

    public static Object bind(Object screen) {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    try {
                        return ((Class<?>) argument).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("No presenter type for " + screen.getClass());
    }
}
