package com.ixlefen;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/** Finds the model type T that a callback (ResponseCallback or RequestCallback) declares. */
public class CallbackTypeResolver {
    /** T of ResponseCallback<T> or RequestCallback<T> in the class or its supertypes; null when not given. */
    public static Type getResponseType(Class<?> callbackClass) {
        for (Class<?> c = callbackClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type found = find(c.getGenericSuperclass());
            for (Type implemented : c.getGenericInterfaces()) {
                found = found != null ? found : find(implemented);
            }
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static Type find(Type type) {
        Class<?> raw = Retrofit.rawType(type);
        if (!RequestCallback.class.isAssignableFrom(raw)) {
            return null;
        }
        if (type instanceof ParameterizedType && (raw == ResponseCallback.class || raw == RequestCallback.class)) {
            Type argument = Retrofit.typeArgument(type);
            return argument instanceof TypeVariable ? null : argument;
        }
        for (Type implemented : raw.getGenericInterfaces()) {
            Type found = find(implemented);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
