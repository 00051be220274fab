/*
 * Runtime-visible method annotation that gives a route's path (empty by default), its required
 * method string and whether it takes a body.
 */
package com.ixlefen;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) // 运行时注解
@Target({ElementType.METHOD}) // 注解作用于方法之上
@Documented // doc文档显示
public @interface Route {
    String path() default "";
    String method();
    boolean hasBody() default false;
}
