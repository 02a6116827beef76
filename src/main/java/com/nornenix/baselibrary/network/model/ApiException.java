package com.nornenix.baselibrary.network.model;

/**
 * A request that arrived but whose answer the server marked as failed: code is the server's status,
 * the message is the server's message.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String message) {
        this(-1, message);
    }

    public int getCode() {
        return code;
    }
}
