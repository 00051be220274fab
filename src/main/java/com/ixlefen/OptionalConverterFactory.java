/*
 * A converter factory for Optional return types: it accepts only types whose raw type is Optional,
 * looks up the converter for the type argument from the same Retrofit instance, and wraps it so a
 * null result becomes an empty Optional. For every other type it returns null.
 */
package com.ixlefen;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

import okhttp3.ResponseBody;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/** 为Optional编写的Retrofit转换器包装类 */
@IgnoreJRERequirement
public final class OptionalConverterFactory extends Converter.Factory {

    /** 静态的实例变量 */
    public static final Converter.Factory INSTANCE = new OptionalConverterFactory();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
        Annotation[] annotations, Retrofit retrofit) {
        // 若类型不是Optional类型，则不处理
        if (Converter.Factory.getRawType(type) != Optional.class) {
            return null;
        }

        ParameterizedType parameterizedType = (ParameterizedType) type;
        // Takes T out of Optional<T>; for Optional<User> this is User.
        Type resultType = Converter.Factory.getParameter(0, parameterizedType);
        // 获取原始的Converter进行代理
        Converter<ResponseBody, Object> converter = retrofit
            .responseBodyConverter(resultType, annotations);
        return new OptionalResponseConverter<>(converter);
    }

    @IgnoreJRERequirement
    public static final class OptionalResponseConverter<T> implements
        Converter<ResponseBody, Optional<T>> {

        public final Converter<ResponseBody, T> delegate;

        public OptionalResponseConverter(Converter<ResponseBody, T> delegate) {
            this.delegate = delegate;
        }

        // 如果获取到的值为null，则构建empty Optional
        @Override public Optional<T> convert(ResponseBody value) throws IOException {
            // A non-null result is wrapped unchanged.
            return Optional.ofNullable(delegate.convert(value));
        }
    }
}
