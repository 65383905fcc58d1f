/*
 * One review entry; ApiService's five-value request returns an ArrayList of these.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class Evaluation implements Serializable {
    public String user_nicename;
    public String avatar;
    public String star;
    public String content;
    public String add_time;
}
