/*
 * Turns a Retrofit response body into T in two passes. It reads the whole body as a string and
 * parses that into ResponseJudge to check the status. It then parses the same string again through
 * the Gson type adapter. Any code other than "200" becomes an RxError exception, so callers only
 * get parsed values from successful responses.
 */
package com.tj.tjbase.rxjava;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.tj.tjbase.rxjava.http.ResponseJudge;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class RxGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    /**
     * Fallback charset when the response has no content type or no charset parameter.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");//设置编码

    private final Gson gson;
    private final TypeAdapter<T> adapter;


    RxGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body is read only once. This one string feeds both the status check and the final
        // parse.
        String response = value.string();
        Log.e("Token","response : "+response);
        //判断返回数据类型
        ResponseJudge responseJudge = null;
        try {
            responseJudge = gson.fromJson(response, ResponseJudge.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON is passed on to the caller as an exception.
            throw e;
        }
        // An empty body makes Gson return null, and the converter then returns null instead of a
        // T.
        if(responseJudge==null){
            return null;
        }
        String code = responseJudge.getCode();
        String error = responseJudge.getError();

        // For example, code "500" with error "401" still throws InvalidTokenException. Code "500"
        // with error "x" throws ErrorException with the server message.
        if (!code.equals("200")) {//错误
            value.close();
            if (code.equals("401")) {
                throw new RxError.InvalidTokenException();
            }
            if("401".equals(error)){
                throw new RxError.InvalidTokenException();
            }
            //根据返回类型提取错误信息
            throw new RxError.ErrorException(responseJudge.getMessage());
        }
        if (code.equals("401")) {
            value.close();
            throw new RxError.InvalidTokenException();
        }
        MediaType contentType = value.contentType();
        // For example, "application/json; charset=GBK" yields GBK, while a type without a charset
        // yields UTF-8.
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;

        // Re-encodes the already decoded string so the type adapter can stream it as JSON.
        ByteArrayInputStream bis = new ByteArrayInputStream(response.getBytes(charset));
        InputStreamReader reader = new InputStreamReader(bis, charset);
        JsonReader jsonReader = gson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            // Closes the body whether the adapter read succeeds or throws.
            value.close();
        }
    }

}
