/*
 * Signs outgoing requests and decrypts incoming bodies for an OkHttp chain, but only while
 * isSupportEncrypt is true; otherwise requests pass straight through. On the signing path,
 * intercept first fetches an app key from a JSON file on the server. It then gathers the request's
 * query and form parameters, hashes them together with a timestamp, nonce and client id, and sends
 * the hash as a "sign" header. The reply body is then read in full, run through the AES helper and
 * put back as plain text.
 */
package com.tj.tjbase.net.interceptor;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.safetyapi.AppKeySignHelper;
import com.tj.tjbase.http.safetyapi.EncryptUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.xutils.common.util.KeyValue;

/**
 * 重要数据加密署名
 */
public class DataEncryptInterceptor implements Interceptor {

    /**
     * Fallback charset used when the response has no content type or its charset is unsupported.
     */
    private final Charset UTF8 = Charset.forName("UTF-8");
    private boolean isSupportEncrypt = false;

    /**
     * With the flag on, the request is signed before proceeding and the response is decrypted
     * afterwards.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (isSupportEncrypt) {
            request = getEncryptRequest(request);
            return getEncryptResponse(chain.proceed(request));
        }
        return chain.proceed(request);
    }

    /**
     * The key is fetched anew on every call, as a blocking network request. The headers are added
     * only when the key, timestamp, nonce, client id and computed sign are all non-empty;
     * otherwise the original request is returned unchanged. nodeCode is sent but is not part of
     * that check.
     */
    protected Request getEncryptRequest(Request request) {
        String appKey = getDataEncryptKey();
        if (!TextUtils.isEmpty(appKey)) {
            String timestamp = AppKeySignHelper.getTimeStamp();
            String clientId = AppKeySignHelper.getClientId();
            String nodeCode = AppKeySignHelper.getNodeCode();
            String nonceStr = AppKeySignHelper.getNonceStr();
            if (!TextUtils.isEmpty(timestamp) && !TextUtils.isEmpty(nonceStr) && !TextUtils.isEmpty(clientId)) {
                String dataTokenStr = getDataEncryptToken(request, timestamp, appKey, nonceStr, clientId);
                if (!TextUtils.isEmpty(dataTokenStr)) {
                    Request.Builder builder = request.newBuilder();
                    builder.addHeader("clientid", clientId);
                    builder.addHeader("timestamp", timestamp);
                    builder.addHeader("sign", dataTokenStr);
                    builder.addHeader("nodeCode", nodeCode);
                    request = builder.build();
                }
            }
        }
        return request;
    }

    /**
     * Any exception thrown before the new body is attached is printed, and the response that came
     * in is returned as is.
     */
    protected Response getEncryptResponse(Response response) {
        try {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes makes the source buffer the whole body before it is
            // read.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the original buffer's bytes in place.
            Buffer buffer1 = buffer.clone();
            String jsonEncrypt = buffer1.readString(charset);
            String jsonString = AppKeySignHelper.getAesDecryptStr(jsonEncrypt);
            MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
            responseBody = ResponseBody.create(mediaType, jsonString);
            response = response.newBuilder().body(responseBody).build();
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * The URL is built as jsonHost + nodeCode + "/appKey.json?" + current milliseconds, so every
     * fetch uses a distinct query string. A separate client is used, so this interceptor does not
     * run on the key request. The method returns the "appKey" field, or null on any failure, which
     * makes getEncryptRequest skip signing.
     */
    private String getDataEncryptKey() {
        OkHttpClient okHttpClient = new OkHttpClient();
        String jsonSafetyApi = TJBase.getInstance().getJsonHost() + TJBase.getInstance().getNodeCode() + "/appKey.json?"+System.currentTimeMillis();
        Request request = new Request.Builder()
                .url(jsonSafetyApi)
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        try {
            Response response = call.execute();
            String jsonStr = response.body().string();
            JSONObject jsonObject = new JSONObject(jsonStr);
            return jsonObject.getString("appKey");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取重要数据安全请求token
     *
     * @param request 请求数据
     * @return 数据安全token
     */
    public static String getDataEncryptToken(Request request, String timeStamp, String appKey, String nonceStr, String clientId) {
        // A null request yields "" without hashing.
        String urlParam = "";
        if (request == null) {
            return urlParam;
        }
        List<KeyValue> list = new ArrayList<>();
        Set<String> keySet = request.url().queryParameterNames();
        // Only the first value of a repeated query name is taken.
        for (String key : keySet) {
            String value = request.url().queryParameter(key);
            KeyValue keyValue = new KeyValue(key, value);
            list.add(keyValue);
        }
        RequestBody body = request.body();
        if (body != null) {
            if (body instanceof FormBody) {
                FormBody bodyFrom = (FormBody) body;
                for (int i = 0; i < bodyFrom.size(); i++) {
                    String value = bodyFrom.encodedValue(i);
                    // Form fields with an empty encoded value are skipped. For the others, the
                    // encoded name is stored with the decoded value.
                    if (!value.isEmpty()) {
                        KeyValue keyValue = new KeyValue(bodyFrom.encodedName(i), bodyFrom.value(i));
                        list.add(keyValue);
                    }
                }
            }
        }
        if (list.size() > 0) {
            // The TreeMap orders the parameters by key. A form field whose name matches a query
            // name overwrites the query value, because form fields are put later.
            SortedMap<String, String> cacheParams = new TreeMap<>();
            for (int i = 0; i < list.size(); i++) {
                KeyValue keyValue = list.get(i);
                cacheParams.put(keyValue.key, keyValue.getValueStrOrNull());
            }
            urlParam = AppKeySignHelper.combinationParam(cacheParams);
        }
        // With no parameters, urlParam stays "", so the hashed text is just
        // "timestamp=T&appkey=K&noncestr=N&clientid=C".
        String signStr = urlParam + "timestamp=" + timeStamp + "&appkey=" + appKey + "&noncestr=" + nonceStr + "&clientid=" + clientId;
        return EncryptUtils.encryptDataWithSHA512(signStr);
    }

}
