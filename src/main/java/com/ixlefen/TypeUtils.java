/*
 * Reflection helpers. getRawClass reduces a parameterized type to its raw Class, and
 * isPrimitiveOrWrapper reports whether a class is a primitive, a boxed primitive, String or Void.
 */
package com.ixlefen;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    public static Class<?> getRawClass(Type type){
        // Example: List<String> gives List.class. A type variable, wildcard or generic array type
        // throws IllegalArgumentException.
        while(!(type instanceof Class)){
            if(type instanceof ParameterizedType){
                type = ((ParameterizedType) type).getRawType();
            }
            else{
                throw new IllegalArgumentException("TODO");
            }
        }

        return (Class<?>) type;
    }

    public static boolean isPrimitiveOrWrapper(Class<?> clz) {
        // Covers int.class and the other primitives, including void.class; String also counts as
        // simple here.
        if (clz.isPrimitive()) {
            return true;
        }
        if (clz.equals(String.class)) {
            return true;
        }
        if (clz.equals(Integer.class)) {
            return true;
        }
        if (clz.equals(Long.class)) {
            return true;
        }
        if (clz.equals(Double.class)) {
            return true;
        }
        if (clz.equals(Float.class)) {
            return true;
        }
        if (clz.equals(Boolean.class)) {
            return true;
        }
        if (clz.equals(Short.class)) {
            return true;
        }
        if (clz.equals(Character.class)) {
            return true;
        }
        if (clz.equals(Byte.class)) {
            return true;
        }
        if (clz.equals(Void.class)) {
            return true;
        }
        return false;
    }
}
