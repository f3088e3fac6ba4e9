/*
 * Shows a pickerview time picker in the given mode and sends the chosen time straight to the
 * listener.
 */
package com.weldeto.wellness.utils;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

public class TimePickerUtils {
    public static void showTimePicker(Context context, TimePickerView.Type type, TimePickerView.OnTimeSelectListener listener) {
        new TimePickerView.Builder(context, listener).setType(type).build().show();
    }
}
