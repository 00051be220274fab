/*
 * Converts a value of type F to T and may fail with IOException. The nested Factory hands out
 * converters for response bodies, request bodies and strings, based on a Type, its annotations and
 * the Retrofit instance.
 */
package com.ixlefen;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface Converter<F, T> {

  /** 默认实现不处理任何类型，均返回 null */
  abstract class Factory {
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
        Annotation[] annotations, Retrofit retrofit) {
      return null;
    }

    public Converter<?, RequestBody> requestBodyConverter(Type type,
        Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      return null;
    }

    public Converter<?, String> stringConverter(Type type, Annotation[] annotations,
        Retrofit retrofit) {
      return null;
    }


    /**
     * Returns the i-th type argument, e.g. index 1 of Map<String, Integer> gives Integer; an index
     * past the arguments throws ArrayIndexOutOfBoundsException.
     */
    public static Type getParameter(int i, ParameterizedType type) {
      return type.getActualTypeArguments()[i];
    }

    public static Class<?> getRawType(Type type) {
      return TypeUtils.getRawClass(type);
    }
  }

  T convert(F value) throws IOException;
}
