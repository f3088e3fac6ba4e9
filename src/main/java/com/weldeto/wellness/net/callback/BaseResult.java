package com.weldeto.wellness.net.callback;

/**
 * The server's reply: code 200 is success, anything else an error described by message.
 */
public class BaseResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
