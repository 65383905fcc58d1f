/*
 * Wraps a single string field, guzhang, read from the response.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class ServiceDescription implements Serializable {
    public String guzhang;
}
