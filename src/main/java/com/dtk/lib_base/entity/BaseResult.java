package com.dtk.lib_base.entity;

/**
 * The envelope of every server answer: a status (ApiCode.SUCCESS when the call worked), a message
 * saying why when it did not, and the data.
 */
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
