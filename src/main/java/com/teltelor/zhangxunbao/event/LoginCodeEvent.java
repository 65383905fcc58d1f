package com.teltelor.zhangxunbao.event;

/**
 * Posted with tag "weixin_login_code" with the code of a WeChat sign-in.
 */
public class LoginCodeEvent {
    public String code;

    public LoginCodeEvent(String code) {
        this.code = code;
    }
}
