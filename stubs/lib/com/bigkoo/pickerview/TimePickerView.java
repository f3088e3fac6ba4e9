/*
 * Opens the platform date dialog on today and reports midnight on the first of the picked month;
 * setType ignores its argument, where the library sets which wheels show.
 */
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for Android-PickerView 3.x's date picker (not in any registry), shown as Android's
 * date dialog. YEAR_MONTH, the only type the app asks for, reports the first day of the month.
 */
public class TimePickerView {
    public enum Type {
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder mBuilder;

    private TimePickerView(Builder builder) {
        mBuilder = builder;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(mBuilder.mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, 1);
                mBuilder.mListener.onTimeSelect(picked.getTime(), view);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static class Builder {
        private final Context mContext;
        private final OnTimeSelectListener mListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setType(Type type) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
