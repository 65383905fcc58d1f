/*
 * Holds profile fields of a third-party login user: two ids, nickname, avatar image URL and sex.
 */
package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

public class SLWXUser implements Serializable {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
    public String sex;
}
