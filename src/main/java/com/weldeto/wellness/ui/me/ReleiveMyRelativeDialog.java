/*
 * Confirmation dialog for unbinding a relative. The caller sets the name and a listener before
 * showing it. Cancel dismisses the dialog here, while confirm only calls the listener.
 */
package com.weldeto.wellness.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.wellness.R;

/**
 * Asks to confirm unbinding the named relative; cancel just closes it.
 */
public class ReleiveMyRelativeDialog extends DialogFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    private String mName;

    public static ReleiveMyRelativeDialog getInstance() {
        ReleiveMyRelativeDialog dialog = new ReleiveMyRelativeDialog();
        // No title bar; unlike the privacy dialog, this one can still be closed with the back key
        // or an outside tap.
        dialog.setStyle(STYLE_NO_TITLE, 0);
        return dialog;
    }

    public void setName(String name) {
        // Read once in onCreateView, so it must be set before showing; for example, name X yields
        // 确定解除与X的绑定吗？
        mName = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_releive_view, container, false);
        ButterKnife.bind(this, view);
        tvName.setText("确定解除与" + mName + "的绑定吗？");
        return view;
    }

    public interface onPassWordConfirmListener {
        void onConfirm();
    }

    public onPassWordConfirmListener mOnPassWordConfirmListener = null;

    public void setOnPassWordConfirmListener(onPassWordConfirmListener onPassWordConfirmListener) {
        mOnPassWordConfirmListener = onPassWordConfirmListener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        // Cancel always dismisses; confirm neither dismisses nor does anything when no listener is
        // set.
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (mOnPassWordConfirmListener != null) {
            mOnPassWordConfirmListener.onConfirm();
        }
    }
}
