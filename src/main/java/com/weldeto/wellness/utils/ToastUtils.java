/*
 * Short toast on the application context, so it needs no activity.
 */
package com.weldeto.wellness.utils;

import android.widget.Toast;

import com.weldeto.wellness.MyApplication;

public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
