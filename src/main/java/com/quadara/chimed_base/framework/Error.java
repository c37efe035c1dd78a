package com.quadara.chimed_base.framework;

/**
 * An error code with its message.
 */
public class Error {
    /**
     * Code and message are fixed at construction.
     */
    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
