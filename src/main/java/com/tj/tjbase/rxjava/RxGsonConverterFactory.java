/*
 * Supplies Retrofit with body converters built around one Gson instance made by create(). Retrofit
 * asks responseBodyConverter for each declared return type and requestBodyConverter for each body
 * parameter. Both choose their path by comparing the declared type with String.class.
 */
package com.tj.tjbase.rxjava;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * String answers are handed over as received text; any other type goes through
 * RxGsonResponseBodyConverter. A String body is sent as JSON text, other bodies as Gson JSON.
 */
public class RxGsonConverterFactory extends Converter.Factory {
    /**
     * Every request body, String or not, is sent with this media type.
     */
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    private RxGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static RxGsonConverterFactory create() {
        return new RxGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only an exact String.class matches; a generic type such as List<String> falls through to
        // Gson.
        if (type == String.class) {
            return (Converter<ResponseBody, String>) ResponseBody::string;
        }
        // The Gson TypeAdapter is resolved once, when Retrofit builds the converter, not on each
        // response.
        return new RxGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type == String.class) {
            // The string is sent unchanged, so it must already be JSON text; for example {"a":1}
            // goes out as those seven bytes.
            return (Converter<String, RequestBody>) value -> RequestBody.create(MEDIA_TYPE_JSON, value);
        }
        // Serialises with the declared type, so generic fields keep their type parameters.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(MEDIA_TYPE_JSON, gson.toJson(value, type));
    }
}
