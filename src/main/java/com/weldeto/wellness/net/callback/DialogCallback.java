package com.weldeto.wellness.net.callback;

import android.app.Activity;

import com.weldeto.wellness.view.CustomDialog;

/**
 * Shows a loading dialog over the activity while the request runs.
 */
public abstract class DialogCallback<T> extends MyCallBack<T> {
    private final CustomDialog mDialog;

    public DialogCallback(Activity activity, Object tag) {
        mDialog = new CustomDialog(activity);
    }

    @Override
    public void onStart() {
        mDialog.show();
    }

    @Override
    protected void onFinish() {
        mDialog.dismiss();
    }
}
