package com.teltelor.zhangxunbao.event;

/**
 * Posted with tag "user_information" when the avatar, nickname or score changed; an empty value
 * means unchanged.
 */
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
