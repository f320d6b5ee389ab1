/*
 * Wraps every typed API answer: a status code, a message and the payload, all filled from the JSON
 * by the Gson converter.
 */
package com.dtk.lib_base.entity;

public class BaseResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
