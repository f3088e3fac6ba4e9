/*
 * Privacy dialog. A confirm click is forwarded to the listener, and the dialog neither dismisses
 * itself nor stores anything, so whatever follows is up to the listener.
 */
package com.weldeto.wellness.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weldeto.wellness.R;

/**
 * Privacy notice shown on first launch. It can only be closed through its confirm button.
 */
public class YingsiDialog extends DialogFragment {

    public static YingsiDialog getInstance() {
        YingsiDialog dialog = new YingsiDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        // Blocks both the back key and taps outside the window.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_yingsi_view, container, false);
        // Binding is needed only for the @OnClick below; this dialog has no bound views.
        ButterKnife.bind(this, view);
        return view;
    }

    public interface onPassWordConfirmListener {
        void onConfirm();
    }

    public onPassWordConfirmListener mOnPassWordConfirmListener = null;

    public void setOnPassWordConfirmListener(onPassWordConfirmListener onPassWordConfirmListener) {
        mOnPassWordConfirmListener = onPassWordConfirmListener;
    }

    @OnClick(R.id.tv_confirm)
    public void onClick() {
        // With no listener set, confirm does nothing, and because the dialog is not cancelable the
        // user then cannot leave it.
        if (mOnPassWordConfirmListener != null) {
            mOnPassWordConfirmListener.onConfirm();
        }
    }
}
