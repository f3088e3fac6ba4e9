/*
 * Top-up dialog. The caller sets the relative and a listener and then shows it. Submit checks only
 * that the amount is not blank, and the dialog does not dismiss itself.
 */
package com.weldeto.wellness.ui.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.utils.ToastUtils;

/**
 * Takes a top-up amount for the given relative and passes it to the listener.
 */
public class RechargeDialog extends DialogFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_money)
    EditText etMoney;
    private int mCustomerUser;
    private String mCustomerUserName;

    public static RechargeDialog getInstance() {
        RechargeDialog dialog = new RechargeDialog();
        // No title bar; theme 0 keeps the default theme for that style.
        dialog.setStyle(STYLE_NO_TITLE, 0);
        return dialog;
    }

    /**
     * Must be called before the view is created, because onCreateView reads the name once and a
     * later call leaves the label unchanged.
     */
    public void setCustomerUser(int customerUser, String customerUserName) {
        mCustomerUser = customerUser;
        mCustomerUserName = customerUserName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_recharge_view, container, false);
        ButterKnife.bind(this, view);
        // If no name was set, the label reads 充值对象：null, since string concatenation prints null.
        tvName.setText("充值对象：" + mCustomerUserName);
        return view;
    }

    public interface onPassWordConfirmListener {
        void onConfirm(String customerUserName, int customerUser, String topUpAmount);
    }

    public onPassWordConfirmListener mOnPassWordConfirmListener = null;

    public void setOnPassWordConfirmListener(onPassWordConfirmListener onPassWordConfirmListener) {
        mOnPassWordConfirmListener = onPassWordConfirmListener;
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        // Trimmed, so input of only spaces counts as empty; " 50 " is passed on as "50", with no
        // numeric check.
        String topUpAmount = etMoney.getText().toString().trim();
        if (TextUtils.isEmpty(topUpAmount)) {
            ToastUtils.showToast("请输入充值金额~");
            return;
        }
        // Without a listener, a non-blank amount goes nowhere; the dialog stays open either way.
        if (mOnPassWordConfirmListener != null) {
            mOnPassWordConfirmListener.onConfirm(mCustomerUserName, mCustomerUser, topUpAmount);
        }
    }
}
