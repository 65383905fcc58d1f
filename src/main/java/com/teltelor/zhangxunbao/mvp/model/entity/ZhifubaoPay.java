/*
 * Wraps a single string field, zhifuma, read from the response.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class ZhifubaoPay implements Serializable {
    public String zhifuma;
}
