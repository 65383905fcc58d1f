/*
 * Reply envelope: status, msg and the payload in array; isSuccess holds only for status 1.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class BaseJson<T> implements Serializable {
    public int status;
    public String msg;
    public T array;

    public boolean isSuccess() {
        return status == 1;
    }
}
