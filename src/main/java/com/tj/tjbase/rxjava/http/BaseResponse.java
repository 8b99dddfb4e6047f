/*
 * Generic envelope that Gson fills, with T resolved from the declared type. code is a String, so
 * compare it with "200" through equals, not as a number.
 */
package com.tj.tjbase.rxjava.http;

/**
 * New response envelope: {"code":"200","text":"...","message":"...","data":{...}}.
 */
public class BaseResponse<T> {

    private String code;
    private String text;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * data can be replaced after parsing, for example when a caller swaps in a converted value.
     */
    public void setData(T data) {
        this.data = data;
    }
}
