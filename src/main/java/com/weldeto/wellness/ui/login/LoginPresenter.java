/*
 * Sends the login and code requests through HttpUtil and reports the results back to the view.
 * login sends mobile and code as query parameters. Its DialogCallback is built from the view cast
 * to Activity. When the result holds a member number, login stores it in MyApplication and then
 * calls onLoginSuccess. getCode sends only the mobile number, shows a toast on success, then calls
 * onCode with the server message.
 */
package com.weldeto.wellness.ui.login;

import android.app.Activity;
import android.text.TextUtils;

import com.weldeto.wellness.MyApplication;
import com.weldeto.wellness.base.BasePresenter;
import com.weldeto.wellness.net.API;
import com.weldeto.wellness.net.HttpUtil;
import com.weldeto.wellness.net.callback.BaseResult;
import com.weldeto.wellness.net.callback.DialogCallback;
import com.weldeto.wellness.net.callback.MyCallBack;
import com.weldeto.wellness.utils.ToastUtils;
import com.lzy.okgo.model.HttpParams;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {
    public LoginPresenter(LoginContract.ILoginView view) {
        super(view);
    }

    @Override
    public void login(String userName, String pwd) {
        HttpParams params = new HttpParams();
        params.put("mobile", userName, new boolean[0]);
        params.put("code", pwd, new boolean[0]);
        // The view is cast to Activity for the DialogCallback, so the view passed to the
        // constructor must be an Activity or this cast throws ClassCastException.
        HttpUtil.get(API.LOGIN, params).execute(new DialogCallback<BaseResult<UserInfo>>((Activity) getView(), API.LOGIN) {

            @Override
            public void success(BaseResult<UserInfo> body) {
                UserInfo data = body.getData();
                // Null data or an empty member number ends the call with a toast; no user id is
                // stored and the view is not told.
                if (data == null || TextUtils.isEmpty(data.getMemberNumber())) {
                    ToastUtils.showToast("获取用户信息异常~");
                    return;
                }

                // The id is stored before the view is told, so it is already set when
                // onLoginSuccess opens MainActivity.
                MyApplication.setUserId(data.getMemberNumber());
                // The view can be gone by the time the response arrives, so it is checked before
                // the callback.
                if (getView() != null) {
                    getView().onLoginSuccess(body.getData());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    @Override
    public void getCode(String pwd) {
        HttpParams params = new HttpParams();
        // The single argument is sent as the mobile parameter.
        params.put("mobile", pwd, new boolean[0]);
        HttpUtil.get(API.GET_CODE, params).execute(new MyCallBack<BaseResult>() {
            @Override
            public void success(BaseResult body) {
                ToastUtils.showToast("验证码发送成功");
                if (getView() != null) {
                    getView().onCode(body.getMessage());
                }
            }

            @Override
            public void error(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
