package com.ixlefen;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class TypeHelper {
    private TypeHelper() {
    }

    /**
     * Replaces each entry of {@code arguments} that is one of {@code parameters} with the matching
     * entry of {@code actual}; true when any was replaced.
     */
    public static boolean substituteTypeArguments(Type[] arguments, TypeVariable[] parameters, Type[] actual) {
        boolean changed = false;
        for (int i = 0; i < arguments.length; i++) {
            if (!(arguments[i] instanceof TypeVariable)) {
                continue;
            }
            for (int j = 0; j < parameters.length && j < actual.length; j++) {
                if (parameters[j].getName().equals(((TypeVariable<?>) arguments[i]).getName())) {
                    arguments[i] = actual[j];
                    changed = true;
                }
            }
        }
        return changed;
    }
}
