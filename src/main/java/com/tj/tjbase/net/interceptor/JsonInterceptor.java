/*
 * Can answer a request from a prepared JSON file instead of the real server, but only while
 * isSupportJson is true. intercept asks RetrofitManager for a JsonAddress matching the request's
 * encoded path. If there is one, getJsonData builds a file URL from the request's parameters
 * through JsonUrl and fetches it with its own client. A null from getJsonData sends the request on
 * through the chain as normal.
 */
package com.tj.tjbase.net.interceptor;

import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.http.jsonapi.JsonUrl;
import com.tj.tjbase.net.RetrofitManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * json 垫图
 */
public class JsonInterceptor implements Interceptor {

    private boolean isSupportJson = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if(isSupportJson) {
            JsonAddress jsonAddress = RetrofitManager.getInstance().getJsonAddress(request.url().encodedPath());
            if (jsonAddress != null) {
                Response jsonResponse = getJsonData(request, jsonAddress);
                if (jsonResponse != null) {
                    return jsonResponse;
                }
            }
        }
        return chain.proceed(request);
    }

    /**
     * Returns null when the "json_no_tag" parameter is present or the fetch throws. Any HTTP
     * status from the file fetch, including errors, is returned as the final response.
     */
    protected Response getJsonData(Request request, JsonAddress jsonAddress) {
        Map<String, String> params = getRequestParams(request);
        if (params.containsKey("json_no_tag")) { //出现此标记位不走json垫图
            return null;
        }
        String jsonUrl = JsonUrl.getInstance().getJsonUrl(params, jsonAddress);
        OkHttpClient okHttpClient = new OkHttpClient();
        Request jsonRequest = new Request.Builder()
                .url(jsonUrl)
                .get()
                .build();
        Call call = okHttpClient.newCall(jsonRequest);
        try {
            Response response = call.execute();
            return response;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Merges query parameters with non-empty form fields into an unordered map. On a repeated
     * name, the form value replaces the query value.
     */
    private Map<String, String> getRequestParams(Request request) {
        Map<String, String> cacheParams = new HashMap<>();
        Set<String> keySet = request.url().queryParameterNames();
        for (String key : keySet) {
            String value = request.url().queryParameter(key);
            cacheParams.put(key, value);
        }
        RequestBody body = request.body();
        if (body != null) {
            if (body instanceof FormBody) {
                FormBody bodyFrom = (FormBody) body;
                for (int i = 0; i < bodyFrom.size(); i++) {
                    String value = bodyFrom.encodedValue(i);
                    if (!value.isEmpty()) {
                        cacheParams.put(bodyFrom.encodedName(i), bodyFrom.value(i));
                    }
                }
            }
        }
        return cacheParams;
    }
}
