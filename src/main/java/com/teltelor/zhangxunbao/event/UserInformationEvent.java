/*
 * Carries avatar, nickname and score as strings in one event, in the constructor's argument order.
 */
package com.teltelor.zhangxunbao.event;

// An empty value means unchanged.
public class UserInformationEvent {
    public String avatar;
    public String nickname;
    public String score;

    public UserInformationEvent(String avatar, String nickname, String score) {
        this.avatar = avatar;
        this.nickname = nickname;
        this.score = score;
    }
}
