// Stand-in for the vendor's mvp library (com.mvp.library, not published).
// A backend answer: code, message and data.
package com.mvp.library.net;

public class HttpResponse<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
