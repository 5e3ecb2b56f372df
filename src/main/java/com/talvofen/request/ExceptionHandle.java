/*
 * Maps any throwable to a ResponseThrowable by testing its type in a fixed order, where the first
 * match wins: Retrofit HTTP errors, Gson parse errors, socket timeouts, other I/O errors, then
 * everything else. The original throwable is kept as the cause.
 */
package com.talvofen.request;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * Turns a transport failure into the code and message that ApiResponse hands to onFailed.
 * HTTP errors keep their status code; the other kinds get the codes below.
 */
public class ExceptionHandle {
    /**
     * These codes start at 1000, above the three-digit HTTP status range, so they never collide
     * with the status codes HTTP errors pass through.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    public static ResponseThrowable handleException(Throwable e) {
        // The status is used as both code and text, so a 404 gives code 404 and message "HTTP
        // 404".
        if (e instanceof HttpException) {
            return new ResponseThrowable(e, ((HttpException) e).code(), "HTTP " + ((HttpException) e).code());
        } else if (e instanceof JsonParseException) {
            return new ResponseThrowable(e, PARSE_ERROR, "parse error");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "timeout");
        } else if (e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "network error");
        }
        return new ResponseThrowable(e, UNKNOWN, "unknown error");
    }

    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }
}
