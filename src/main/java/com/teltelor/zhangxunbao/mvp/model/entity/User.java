/*
 * Holds a user account record with string fields for id, password, phone, nickname, avatar, score
 * and last login IP, each exposed by a plain getter. The score is a string, so any arithmetic
 * needs parsing first.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class User implements Serializable {
    public String id;
    public String user_pass;
    public String mobile;
    public String user_nicename;
    public String avatar;
    public String score;
    public String last_login_ip;

    public String getId() {
        return id;
    }

    public String getUser_pass() {
        return user_pass;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getScore() {
        return score;
    }

    public String getLast_login_ip() {
        return last_login_ip;
    }
}
