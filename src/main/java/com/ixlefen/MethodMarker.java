/*
 * Annotation for methods that holds no values, can be read by reflection at runtime and appears in
 * generated docs.
 */
package com.ixlefen;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({java.lang.annotation.ElementType.METHOD})
public @interface MethodMarker {
}
