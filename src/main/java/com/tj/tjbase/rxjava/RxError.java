/*
 * Groups unchecked exception types. The response converter throws InvalidTokenException for a 401
 * code or error, and ErrorException carrying the server message.
 */
package com.tj.tjbase.rxjava;

/**
 * 全局捕获异常，如token过期等
 */
public class RxError {
    public static class InvalidTokenException extends RuntimeException {
    }

    public static class ErrorException extends RuntimeException{
        public ErrorException(String message) {
            super(message);
        }
    }

    public static class MsgException extends RuntimeException{
        public MsgException(String message){
            super(message);
        }
    }


}
