package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

// lingqu is "0" while it can be received, "1" once received.
public class Voucher implements Serializable {
    public String cou_id;
    public String minus_amount;
    public String full_amount;
    public String cate_name;
    public String content;
    public String time;
    public String lingqu;
}
