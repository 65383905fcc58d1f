package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * A fault description (or service package) offered for a service.
 */
public class ServiceDescription implements Serializable {
    public String guzhang;
}
