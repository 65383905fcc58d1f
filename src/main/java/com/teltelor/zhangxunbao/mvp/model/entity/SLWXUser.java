package com.teltelor.zhangxunbao.mvp.model.entity;

import java.io.Serializable;

/**
 * WeChat account data the server looks up from a sign-in code.
 */
public class SLWXUser implements Serializable {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
    public String sex;
}
