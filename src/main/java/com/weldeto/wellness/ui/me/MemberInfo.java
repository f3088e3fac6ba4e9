/*
 * Gson model of the member profile: nickname, registration time string and avatar string.
 */
package com.weldeto.wellness.ui.me;

public class MemberInfo {
    private String nickName;
    private String registerTime;
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getAvatar() {
        return avatar;
    }
}
