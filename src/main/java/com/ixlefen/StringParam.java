/*
 * Runtime-retained parameter annotation carrying a string value, empty by default, and an encoding
 * name, "binary" by default.
 */
package com.ixlefen;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface StringParam {
    String value() default "";
    String encoding() default "binary";
}
