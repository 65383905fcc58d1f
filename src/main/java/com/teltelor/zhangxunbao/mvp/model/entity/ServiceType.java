package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * A top-level service category shown on the home page.
 */
public class ServiceType implements Serializable {
    public String cat_id;
    public String cat_name;
    public String cat_img;
}
