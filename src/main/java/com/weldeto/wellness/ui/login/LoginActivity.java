/*
 * Runs a phone-number and verification-code login screen. The get-code click starts a 60-second
 * TimeCount and asks LoginPresenter to send a code. The login click checks the number, the code
 * and the consent checkbox before calling the presenter's login. The presenter answers through the
 * LoginContract.ILoginView callbacks, where onLoginSuccess opens MainActivity. initView creates
 * the timer that the get-code click and onDestroy use, so both rely on it having run first.
 */
package com.weldeto.wellness.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weldeto.wellness.MyApplication;
import com.weldeto.wellness.R;
import com.weldeto.wellness.base.BaseMvpActivity;
import com.weldeto.wellness.net.API;
import com.weldeto.wellness.ui.main.MainActivity;
import com.weldeto.wellness.ui.web.WebActivity;
import com.weldeto.wellness.utils.PgyUtils;
import com.weldeto.wellness.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.ILoginView {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_resetpwd)
    TextView tvResetpwd;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;

    /**
     * Launches this screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColorNoTranslucent(this, Color.parseColor("#FFFFFF"));
        // The timer runs 60000 ms in total with a 1000 ms interval, so onTick relabels the button
        // roughly once per second with the whole seconds left.
        time = new TimeCount(60000, 1000);

        PgyUtils.checkVersion(this);

        // Confirming this dialog only dismisses it; no other state is changed.
        final YingsiDialog yingsiDialog = YingsiDialog.getInstance();
        yingsiDialog.setOnPassWordConfirmListener(new YingsiDialog.onPassWordConfirmListener() {
            @Override
            public void onConfirm() {
                yingsiDialog.dismiss();
            }
        });
        // The dialog is shown only while MyApplication.isFristJion() is true and it is not already
        // added, so it is not shown twice.
        if (MyApplication.isFristJion() && yingsiDialog != null && !yingsiDialog.isAdded()) {
            yingsiDialog.show(getSupportFragmentManager(), "mAddMyRelativeDialog");
        }
    }

    private TimeCount time;

    @OnClick({R.id.tv_getCode, R.id.tv_login, R.id.tv_yinsi, R.id.tv_xieyi, R.id.tv_resetpwd, R.id.tv_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                // The text is trimmed, so input made only of whitespace counts as empty and shows
                // a toast instead of starting the timer.
                String mobile = etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                // The timer starts before the request is sent, so the button counts down even if
                // the request later fails.
                time.start();
                mPresenter.getCode(mobile);
                break;
            case R.id.tv_login:
                String memberNumber = etUserName.getText().toString().trim();
                if (TextUtils.isEmpty(memberNumber)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // The checks run in order: number, then code, then consent. The first one that
                // fails shows its toast and returns, so no request is sent.
                if (!cb.isChecked()) {
                    ToastUtils.showToast("请先阅读并同意用户协议及隐私政策");
                    return;
                }


                mPresenter.login(memberNumber, pwd);
                break;
            case R.id.tv_xieyi:
                // Opens WebActivity with the agreement title string and the API.XIEYI address; the
                // tv_yinsi case below does the same with API.YINGSI.
                WebActivity.start(mContext, "用户协议", API.XIEYI);
                break;
            case R.id.tv_yinsi:
                WebActivity.start(mContext, "隐私政策", API.YINGSI);
                break;
        }
    }

    /*定义一个倒计时的内部类*/
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * When the full 60 s run ends, the label is restored and the button becomes clickable
         * again.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            tv_getCode.setText("重新获取验证码");
            tv_getCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Clickability is cleared on every tick, so the button stays disabled for the whole
            // countdown. For example, 42500 ms left gives 42500 / 1000 = 42 in the label.
            tv_getCode.setClickable(false);
            tv_getCode.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }
    }

    /**
     * The message is ignored here; the success toast is already shown by LoginPresenter.getCode.
     */
    @Override
    public void onCode(String message) {

    }

    @Override
    public void onLoginSuccess(UserInfo data) {
        // Opens MainActivity; this activity is not finished here.
        MainActivity.start(mContext);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so no onTick or onFinish touches tv_getCode after the
        // views are gone.
        time.cancel();
    }


}
