package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

// cl_id is the id of the receipt record, cou_id the voucher's.
public class UserVoucher implements Serializable {
    public String cl_id;
    public String cou_id;
    public String minus_amount;
    public String full_amount;
    public String cate_name;
    public String content;
    public String time;
}
