/*
 * Pairs the login screen's two callbacks with the presenter's two requests: login with a mobile
 * number and code, and getCode for a mobile number.
 */
package com.weldeto.wellness.ui.login;

public interface LoginContract {
    public interface ILoginView {
        void onLoginSuccess(UserInfo data);

        void onCode(String message);
    }

    public interface ILoginPresenter {
        void login(String userName, String pwd);

        void getCode(String pwd);
    }
}
