/*
 * Collects a relative's name, ID card number and relation in a centered dialog and hands them to a
 * listener on submit. onCreateDialog sets up the window, onCreateView inflates the layout and
 * binds the fields, and onStart clears the fields so each showing starts empty. On submit, each
 * field is trimmed and checked in order. If all pass, the listener is called when one is set, and
 * then the dialog dismisses.
 */
package com.weldeto.wellness.ui.me;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.wellness.R;
import com.weldeto.wellness.utils.ToastUtils;

public class AddMyRelativeDialog extends DialogFragment {

    @BindView(R.id.et_userName)
    EditText etUserName;
    @BindView(R.id.et_cardNum)
    EditText etCardNum;
    @BindView(R.id.et_relation)
    EditText etRelation;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * These three fields hold the trimmed values read on the last submit, including a submit that
     * a toast rejected.
     */
    private String mName;
    private String mCardNum;
    private String mRelation;

    /**
     * Each call returns a new instance with no arguments set.
     */
    public static AddMyRelativeDialog getInstance() {
        AddMyRelativeDialog dialog = new AddMyRelativeDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_addmyrelative_view, container, false);
        // The fields must be bound here before onStart and onClick use them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);


        // 设置无标题
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);//设置点击外部时dialog消失
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();

        //设置 对话框本身的 背景颜色
        dialogWindow.setBackgroundDrawableResource(R.color.white);
        // Removing the decor padding lets the white content reach the window's edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Both dimensions wrap the content, so the dialog sizes to its layout and sits in the
        // center.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing in onStart matters because MeFragment reuses one instance. Each new showing
        // starts empty, while a submit rejected by a toast keeps its text because the dialog stays
        // open.
        etUserName.setText("");
        etCardNum.setText("");
        etRelation.setText("");
    }


    /**
     * The listener receives the name, the ID card number and the relation, in that order.
     */
    public interface onPassWordConfirmListener {
        void onConfirm(String username, String idCard, String relation);
    }

    /**
     * This field is public and stays null until setOnPassWordConfirmListener is called.
     */
    public onPassWordConfirmListener mOnPassWordConfirmListener = null;

    public void setOnPassWordConfirmListener(onPassWordConfirmListener onPassWordConfirmListener) {
        mOnPassWordConfirmListener = onPassWordConfirmListener;
    }


    @OnClick(R.id.tv_submit)
    public void onClick() {
        mName = etUserName.getText().toString().trim();
        mCardNum = etCardNum.getText().toString().trim();
        mRelation = etRelation.getText().toString().trim();
        // The first empty field shows a toast and returns, leaving the dialog open.
        if (TextUtils.isEmpty(mName)) {
            ToastUtils.showToast("请输入老人姓名~");
            return;
        }
        if (TextUtils.isEmpty(mCardNum)) {
            ToastUtils.showToast("请输入老人身份证号~");
            return;
        }
        if (TextUtils.isEmpty(mRelation)) {
            ToastUtils.showToast("请输入与老人关系~");
            return;
        }

        // Without a listener the values are dropped, but the dialog still dismisses.
        if (mOnPassWordConfirmListener != null) {
            mOnPassWordConfirmListener.onConfirm(mName, mCardNum, mRelation);
        }

        dismiss();
    }

}
