/*
 * Payload of MaintainerApi's three-value request; every field is a String, star included, so any
 * numeric use needs parsing.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

// user_type "3" is an engineer, others are companies.
public class MaintainerDetail implements Serializable {
    public String work_id;
    public String user_type;
    public String user_name;
    public String company_name;
    public String avatar;
    public String star;
    public String mobile;
    public String qu_address;
    public String address;
    public String introduction;
}
