/*
 * Plain order record whose values are all strings, including ids, coordinates-like codes and
 * statuses; it is Serializable, so instances can go through Java serialization.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class Order implements Serializable {
    public String id;
    public String jdcate_id;
    public String brand_id;
    public String guarantee_type;
    public String mobile;
    public String address;
    public String qu_address;
    public String ipcode_j;
    public String ipcode_w;
    public String names;
    public String best_time;
    public String how_oos;
    public String order_type;
    public String user_master_id;
    public String user_company_id;
    public String current_city;
    public String cat_name;
    /**
     * Status fields are strings, so comparisons must use string equality such as equals rather
     * than numeric checks.
     */
    public String order_status;
    public String confirm_status;
}
