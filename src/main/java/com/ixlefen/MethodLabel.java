/*
 * Marks a method with one string label, empty unless given, kept at runtime so reflection can read
 * it.
 */
package com.ixlefen;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface MethodLabel {
  String value() default "";
}
