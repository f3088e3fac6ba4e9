/*
 * Login reply model holding only the member number, filled by Gson.
 */
package com.weldeto.wellness.ui.login;

public class UserInfo {
    private String memberNumber;

    public String getMemberNumber() {
        return memberNumber;
    }
}
