package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

// user_type "3" is an engineer (user_name), others are companies (company_name).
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
