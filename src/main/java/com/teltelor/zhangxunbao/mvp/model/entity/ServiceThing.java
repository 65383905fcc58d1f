/*
 * Describes one service category: id, name, image, description and reference-price URLs, plus
 * upload_desc.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class ServiceThing implements Serializable {
    public String cat_id;
    public String cat_name;
    public String cat_img;
    public String cat_desc_url;
    public String reference_price_url;
    public String upload_desc;
}
