package com.ixlefen;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * A field a JSON reader fills: its name, class, generic type and optional value format.
 */
public class FieldMeta {
    public final String name;
    public final Field field;
    public final Class<?> fieldClass;
    public final Type fieldType;
    public final String format;

    public FieldMeta(Field field, String format) {
        this.name = field.getName();
        this.field = field;
        this.fieldClass = field.getType();
        this.fieldType = field.getGenericType();
        this.format = format;
    }

    /**
     * A field typed by a type variable of {@code clazz} takes the matching argument of
     * {@code type}; any other field type is returned as it is.
     */
    public static Type resolveFieldType(Class<?> clazz, Type type, Type fieldType) {
        if (fieldType instanceof TypeVariable && type instanceof ParameterizedType) {
            TypeVariable<?>[] parameters = clazz.getTypeParameters();
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            for (int i = 0; i < parameters.length && i < arguments.length; i++) {
                if (parameters[i].getName().equals(((TypeVariable<?>) fieldType).getName())) {
                    return arguments[i];
                }
            }
        }
        return fieldType;
    }
}
