package com.tj.tjbase.net.chain;

import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.rxjava.http.ApiException;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * What TokenInterceptor needs: the stored token, a new anonymous token, the header, the check of
 * an answer and a request carrying a fresh token.
 */
public interface ITokenNetChain {

    /**
     * @return the stored access token, "" when there is none
     */
    String getLocalToken();

    /**
     * Fetches an anonymous token from the server and stores it.
     */
    TokenBean anonymousToken() throws ApiException;

    /**
     * Adds the authorization header; a null bean means the stored token.
     */
    void addRequestHeader(Request.Builder builder, TokenBean tokenBean);

    boolean isResponseTokenInvalid(Response response) throws IOException;

    /**
     * Gets a fresh token and returns the request carrying it.
     */
    Request convertValidRequest(Request request) throws ApiException;
}
