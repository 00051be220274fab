/*
 * Marks methods with an optional text description that stays readable through reflection at
 * runtime; it defaults to empty.
 */
package com.ixlefen;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Documented
public @interface MethodDescription {
    String value() default "";
}
