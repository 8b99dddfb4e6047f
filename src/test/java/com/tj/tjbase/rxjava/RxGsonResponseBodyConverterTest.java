/*
 * Feeds JSON bodies straight to RxGsonResponseBodyConverter and checks how it reads the envelope.
 * A 401, whether in code or in error, becomes InvalidTokenException. A code of 500 becomes
 * ErrorException carrying the server's message. A 200 envelope, and the older one keyed by suc,
 * are parsed into their response types.
 */
package com.tj.tjbase.rxjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.rxjava.http.BaseResponse;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxGsonResponseBodyConverterTest {
    private final Gson gson = new Gson();

    private <T> RxGsonResponseBodyConverter<T> converter(TypeToken<T> type) {
        // The converter gets the Gson adapter for the whole envelope type, so each test picks the
        // response class through its TypeToken.
        return new RxGsonResponseBodyConverter<>(gson, gson.getAdapter(type));
    }

    private static ResponseBody body(String json) {
        return ResponseBody.create(MediaType.parse("application/json"), json);
    }

    @Test
    public void code401IsAnInvalidTokenAndOtherCodesCarryTheServerMessage() {
        RxGsonResponseBodyConverter<BaseResponse<JsonObject>> converter = converter(new TypeToken<BaseResponse<JsonObject>>() {});

        assertThrows(RxError.InvalidTokenException.class,
                () -> converter.convert(body("{\"code\":\"401\",\"message\":\"token expired\"}")));
        // An envelope with only an error field of 401 counts as an invalid token too.
        assertThrows(RxError.InvalidTokenException.class,
                () -> converter.convert(body("{\"error\":\"401\"}")));
        RxError.ErrorException error = assertThrows(RxError.ErrorException.class,
                () -> converter.convert(body("{\"code\":\"500\",\"message\":\"服务繁忙\"}")));
        assertEquals("服务繁忙", error.getMessage());
    }

    @Test
    public void code200AndTheOlderSucEnvelopeAreParsed() throws Exception {
        BaseResponse<JsonObject> ok = converter(new TypeToken<BaseResponse<JsonObject>>() {})
                .convert(body("{\"code\":\"200\",\"text\":\"ok\",\"data\":{\"a\":1}}"));
        assertEquals(1, ok.getData().get("a").getAsInt());

        BaseOldResponse<JsonObject> old = converter(new TypeToken<BaseOldResponse<JsonObject>>() {})
                .convert(body("{\"suc\":1,\"message\":\"ok\",\"data\":{\"b\":2}}"));
        assertEquals(1, old.getSuc());
        assertEquals(2, old.getData().get("b").getAsInt());
    }
}
