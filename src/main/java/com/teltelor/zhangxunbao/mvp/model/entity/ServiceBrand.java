/*
 * Pairs a brand id with its name; the constructor sets both in one step.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class ServiceBrand implements Serializable {
    public String brand_id;
    public String brand_name;

    public ServiceBrand(String brand_id, String brand_name) {
        this.brand_id = brand_id;
        this.brand_name = brand_name;
    }
}
