/*
 * Provides one shared runtime instance of the ApiMarker annotation and a helper that adds it to an
 * annotation array. The instance reports ApiMarker as its type, equals any ApiMarker and has a
 * constant hash.
 */
package com.ixlefen;

import java.lang.annotation.Annotation;

public final class NullableAnnotation implements ApiMarker {
  public static final ApiMarker INSTANCE = new NullableAnnotation();

  @Override
  public Class<? extends Annotation> annotationType() {
    return ApiMarker.class;
  }

  @Override
  public boolean equals(Object object) {
    return object instanceof ApiMarker;
  }

  @Override
  public String toString() {
    return "@" + ApiMarker.class.getName() + "()";
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Returns the same array when ApiMarker is already present; otherwise a new array one longer
   * with the marker first, so [A, B] becomes [INSTANCE, A, B].
   */
  public static Annotation[] addIfMissing(Annotation[] annotations) {
    if (ReflectUtils.isAnnotationPresent(annotations, ApiMarker.class)) {
      return annotations;
    }
    Annotation[] newAnnotations = new Annotation[annotations.length + 1];
    newAnnotations[0] = INSTANCE;
    System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
    return newAnnotations;
  }
}
