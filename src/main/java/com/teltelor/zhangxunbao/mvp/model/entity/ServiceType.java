/*
 * Minimal service category record: id, name and image.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class ServiceType implements Serializable {
    public String cat_id;
    public String cat_name;
    public String cat_img;
}
