package com.tj.tjbase.rxjava.http;

/**
 * The envelope fields RxGsonResponseBodyConverter checks before parsing the body as its own type:
 * {"code":"200","message":"...","error":...}. A body without code or error (the older
 * {"suc":1,...} envelope) counts as "200".
 */
public class ResponseJudge {

    private String code;
    private String error;
    private String message;
    private String text;

    public String getCode() {
        if (code != null) {
            return code;
        }
        return error != null ? error : "200";
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message != null ? message : text;
    }
}
