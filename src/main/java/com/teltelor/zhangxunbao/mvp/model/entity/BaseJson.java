package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * Envelope of every backend answer: status 1 means success, msg is the server's text and array
 * carries the payload.
 */
public class BaseJson<T> implements Serializable {
    public int status;
    public String msg;
    public T array;

    public boolean isSuccess() {
        return status == 1;
    }
}
