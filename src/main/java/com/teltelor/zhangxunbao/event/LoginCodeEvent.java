package com.teltelor.zhangxunbao.event;

/**
 * Carries a single login code string as an event payload.
 */
public class LoginCodeEvent {
    public String code;

    public LoginCodeEvent(String code) {
        this.code = code;
    }
}
