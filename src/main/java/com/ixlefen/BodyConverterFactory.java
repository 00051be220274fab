/*
 * Supplies converters for raw HTTP body types. Request parameters whose type is RequestBody or a
 * subclass pass through unchanged. Responses declared as ResponseBody, Void or kotlin Unit get a
 * converter chosen from the declared type, and any other type gets null. ResponseBody responses
 * are buffered and closed unless the method carries MethodMarker, in which case the live body is
 * returned. Void and Unit responses are closed and discarded. Each converter is a stateless
 * singleton in INSTANCE, and the only mutable state is the unitSupported flag.
 */
package com.ixlefen;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class BodyConverterFactory extends Converter.Factory {
   // Cleared once kotlin.Unit turns out to be unavailable at runtime.
   public boolean unitSupported = true;

   @Override
   public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      // Matches by raw type, so a parameter declared as a RequestBody subclass gets the
      // pass-through converter, while one declared as String gets null.
      return RequestBody.class.isAssignableFrom(Utils.getRawType(type)) ? RequestBodyConverter.INSTANCE : null;
   }

   @Override
   public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      if(type == ResponseBody.class) {
         // With MethodMarker, the body is returned unread and the caller must close it. Without
         // it, the body is read fully into a buffered copy and the original is closed.
         return Utils.containsAnnotation(annotations, MethodMarker.class)?PassThroughBodyConverter.INSTANCE:BufferedBodyConverter.INSTANCE;
      } else if(type == Void.class) {
         return VoidBodyConverter.INSTANCE;
      } else {
         if(this.unitSupported) {
            // The Unit.class reference sits inside the try because resolving it throws
            // NoClassDefFoundError when Kotlin is absent, and the flag then skips the check on
            // later calls.
            try {
               if(type == Unit.class) {
                  return UnitBodyConverter.INSTANCE;
               }
            } catch (NoClassDefFoundError e) {
               this.unitSupported = false;
            }
         }

         return null;
      }
   }

   public static final class ToStringConverter implements Converter<Object, String> {
      public static final BodyConverterFactory.ToStringConverter INSTANCE = new BodyConverterFactory.ToStringConverter();

      @Override
      public String convert(Object value) {
         // A null value throws NullPointerException here.
         return value.toString();
      }
   }

   public static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
      public static final BodyConverterFactory.RequestBodyConverter INSTANCE = new BodyConverterFactory.RequestBodyConverter();

      @Override
      public RequestBody convert(RequestBody value) {
         return value;
      }
   }

   public static final class UnitBodyConverter implements Converter<ResponseBody, Unit> {
      public static final BodyConverterFactory.UnitBodyConverter INSTANCE = new BodyConverterFactory.UnitBodyConverter();

      @Override
      public Unit convert(ResponseBody value) {
         // The content is never read, so the body is closed at once to free its resources, and the
         // shared Unit singleton is returned.
         value.close();
         return Unit.INSTANCE;
      }
   }

   public static final class VoidBodyConverter implements Converter<ResponseBody, Void> {
      public static final BodyConverterFactory.VoidBodyConverter INSTANCE = new BodyConverterFactory.VoidBodyConverter();

      @Override
      public Void convert(ResponseBody value) {
         value.close();
         // Void has no instances, so null is the only possible result.
         return null;
      }
   }

   public static final class BufferedBodyConverter implements Converter<ResponseBody, ResponseBody> {
      public static final BodyConverterFactory.BufferedBodyConverter INSTANCE = new BodyConverterFactory.BufferedBodyConverter();

      @Override
      public ResponseBody convert(ResponseBody value) throws IOException {
         try {
            return Utils.buffer(value);
         } finally {
            // The finally closes the original whether buffering succeeds or throws, so the caller
            // only ever holds the returned body.
            value.close();
         }
      }
   }

   public static final class PassThroughBodyConverter implements Converter<ResponseBody, ResponseBody> {
      public static final BodyConverterFactory.PassThroughBodyConverter INSTANCE = new BodyConverterFactory.PassThroughBodyConverter();

      @Override
      public ResponseBody convert(ResponseBody value) {
         // Ownership passes to the caller, who must close the body.
         return value;
      }
   }
}
