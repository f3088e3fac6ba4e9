/*
 * Shows options in a platform list dialog where a tap reports the item at once, with 0 for the
 * other levels and a null view, unlike the library's wheels confirmed by a submit button; submit
 * text, colours and isDialog are ignored.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * Stand-in for Android-PickerView 3.x (not in any registry): a one-level option picker shown as
 * Android's list dialog. Only the members the app calls; colours and layout mode are accepted
 * and left to the platform
 * dialog, where picking an item submits it.
 */
public class OptionsPickerView {
    private final Builder mBuilder;
    private List<String> mItems;

    private OptionsPickerView(Builder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<String> items) {
        mItems = items;
    }

    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(mBuilder.mContext)
                .setItems(mItems.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        mBuilder.mListener.onOptionsSelect(which, 0, 0, null);
                    }
                })
                .setNegativeButton(mBuilder.mCancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(mBuilder.mOutSideCancelable);
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private String mCancelText;
        private boolean mOutSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setCancelText(String text) {
            mCancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            mOutSideCancelable = cancelable;
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder isDialog(boolean dialog) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
