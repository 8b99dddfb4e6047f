/*
 * Checked exception carrying a message plus either a string code or an int suc, depending on the
 * constructor. The field that is not set keeps its default, null or 0.
 */
package com.tj.tjbase.rxjava.http;

public class ApiException extends Exception {

    private String code;

    private int suc;

    public ApiException(String message, String code) {
        super(message);
        this.code = code;
    }

    public ApiException(String message, int suc) {
        super(message);
        this.suc = suc;
    }

    public ApiException(String message){
        super(message);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }
}
