package com.ixlefen;

import java.lang.annotation.Annotation;

/**
 * Looks up annotations in an array of them.
 */
public final class ReflectUtils {

    public static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> type) {
        for (Annotation annotation : annotations) {
            if (type.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }
}
