package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * A maintainer (engineer or company) in a nearby or search list. user_type "3" is an engineer,
 * shown by user_name; others are companies, shown by company_name.
 */
public class MaintainerNearby implements Serializable {
    public String work_id;
    public String user_type;
    public String user_name;
    public String company_name;
    public String avatar;
    public String star;
    public String qu_address;
    public String address;
}
