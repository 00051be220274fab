/*
 * Supplies Gson-backed converters for request and response bodies, all drawing on one static Gson
 * that every instance shares. createDefault registers a Date deserializer and installs the
 * resulting Gson. Each converter call then fetches a TypeAdapter for the requested type from that
 * shared Gson.
 */
package com.android.zhuishushenqi.httpcore.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.ixlefen.ResponseBodyConverter;
import com.ixlefen.RequestBodyConverter;
import com.ixlefen.Converter;
import com.ixlefen.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ZSGsonConverterFactory extends Converter.Factory {

    /**
     * Both the constructor and createDefault write this field, so whichever factory was created
     * last decides the Gson that every instance uses.
     */
    public static Gson gson;

    public ZSGsonConverterFactory(Gson gson) {
        ZSGsonConverterFactory.gson = gson;
    }

    public static ZSGsonConverterFactory createDefault() {
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context)
                    throws JsonParseException {
                // Every Z is replaced with +0000 because the Z pattern letter reads a numeric
                // offset, not the literal UTC marker.
                String jsonStr = json.getAsString().replace("Z", "+0000");
                // parse with a ParsePosition returns null instead of throwing, so a string that
                // lacks the milliseconds or the offset leaves the Date field null.
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(jsonStr, new ParsePosition(0));
            }
        }).create();
        ZSGsonConverterFactory.gson = gson;
        Objects.requireNonNull(gson, "gson == null");
        return new ZSGsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter<>(gson, adapter);
    }
}
