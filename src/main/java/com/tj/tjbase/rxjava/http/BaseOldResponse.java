/*
 * Gson fills these fields by reflection. RxSchedulers.handleObservableOldResult reads suc, message
 * and data to emit data or raise ApiException.
 */
package com.tj.tjbase.rxjava.http;

/**
 * Older response envelope: {"suc":1,"message":"...","data":{...}}; suc 1 means success.
 */
public class BaseOldResponse<T> {

    private int suc;
    private String message;
    private T data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
