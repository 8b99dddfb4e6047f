/*
 * Keeps one Retrofit for the current host and hands out cached API services. On each request,
 * getNetReq compares TJBase's host with the one the Retrofit was built on; when they differ, it
 * rebuilds Retrofit and the OkHttpClient and empties both the service cache and the path table.
 * When a service is first created for a host, its marked methods are scanned so JsonInterceptor
 * can later map a request's encoded path to its JsonAddress through getJsonAddress.
 */
package com.tj.tjbase.net;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.jsonapi.JsonAddress;
import com.tj.tjbase.net.filter.JsonFilter;
import com.tj.tjbase.net.interceptor.DataEncryptInterceptor;
import com.tj.tjbase.net.interceptor.JsonInterceptor;
import com.tj.tjbase.net.interceptor.TokenInterceptor;
import com.tj.tjbase.rxjava.RxGsonConverterFactory;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * One Retrofit on TJBase.getHost() for every API interface. Requests pass JsonInterceptor,
 * TokenInterceptor and DataEncryptInterceptor; the first and last act only when their own flag
 * is on. Paths of methods marked with JsonFilter are remembered for JsonInterceptor.
 */
public class RetrofitManager {
    /**
     * A single value for the connect, read and write timeouts of the shared client;
     * TokenNetChainImpl's own client uses 15 seconds.
     */
    private static final int TIMEOUT_SECONDS = 18;
    private static volatile RetrofitManager instance;

    private Retrofit retrofit;
    private String baseUrl;
    /**
     * Keyed by interface class; emptied on a host change because each service is bound to the
     * Retrofit it was created from.
     */
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    /**
     * Maps an absolute encoded path to its JsonAddress. Only registerJsonFilters fills it, so a
     * path is found only after its interface's service has been created for the current host.
     */
    private final Map<String, JsonAddress> jsonAddresses = new ConcurrentHashMap<>();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * The service for an API interface; rebuilt when the configured host has changed.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getNetReq(Class<T> apiClass) {
        // The whole method is synchronized, so the host check, the rebuild and both clears happen
        // as one step against other callers. getHost() must not be null because equals is called
        // on it, and Retrofit throws unless the base URL ends with "/".
        String host = TJBase.getInstance().getHost();
        if (retrofit == null || !host.equals(baseUrl)) {
            baseUrl = host;
            retrofit = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(buildClient())
                    .addConverterFactory(RxGsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Both maps are refilled lazily as interfaces are requested again on the new host.
            services.clear();
            jsonAddresses.clear();
        }
        Object service = services.get(apiClass);
        if (service == null) {
            service = retrofit.create(apiClass);
            services.put(apiClass, service);
            // Runs only when a service is first created, so repeated calls do not rescan the
            // annotations.
            registerJsonFilters(apiClass);
        }
        return (T) service;
    }

    /**
     * @param encodedPath the request's encoded path, e.g. "/member/anonymous/amc/listActivity"
     * @return the JsonAddress its method is marked with, or null
     */
    public JsonAddress getJsonAddress(String encodedPath) {
        if (encodedPath == null) {
            return null;
        }
        return jsonAddresses.get(encodedPath);
    }

    private void registerJsonFilters(Class<?> apiClass) {
        // Built from the same host as Retrofit, so a relative path resolves as Retrofit resolves
        // it: "member/anonymous/amc/listActivity" under a base whose path is /api/ becomes
        // "/api/member/anonymous/amc/listActivity".
        HttpUrl base = HttpUrl.get(baseUrl);
        for (Method method : apiClass.getMethods()) {
            JsonFilter filter = method.getAnnotation(JsonFilter.class);
            if (filter == null || filter.value() == JsonAddress.JSON_NON) {
                continue;
            }
            String path = relativePath(method);
            // resolve returns null when no valid URL can be formed, and such methods are skipped;
            // a path starting with "/" would replace the base path.
            HttpUrl url = path == null ? null : base.resolve(path);
            if (url != null) {
                // The key is the encoded form of the path, which is the form a request's
                // encodedPath() returns for the lookup.
                jsonAddresses.put(url.encodedPath(), filter.value());
            }
        }
    }

    /**
     * The first match among GET, POST, PUT and DELETE wins; a method with any other HTTP
     * annotation returns null, so its JsonFilter is not registered.
     */
    private static String relativePath(Method method) {
        GET get = method.getAnnotation(GET.class);
        if (get != null) return get.value();
        POST post = method.getAnnotation(POST.class);
        if (post != null) return post.value();
        PUT put = method.getAnnotation(PUT.class);
        if (put != null) return put.value();
        DELETE delete = method.getAnnotation(DELETE.class);
        if (delete != null) return delete.value();
        return null;
    }

    /**
     * Application interceptors run in the order they are added, so JsonInterceptor sees each call
     * first and DataEncryptInterceptor sees it last before the network.
     */
    private OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new JsonInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new DataEncryptInterceptor())
                .build();
    }
}
