/*
 * Serializable envelope for server replies, holding the payload in data, the status code and
 * message that ApiResponse checks, and a timestamp string.
 */
package com.talvofen.request;

import java.io.Serializable;

public final class BaseResponse<T> implements Serializable {
    public T data;
    private String timestamp;
    public int code;
    public String msg;

    public final String getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
