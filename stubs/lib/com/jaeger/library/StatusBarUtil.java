package com.jaeger.library;

import android.app.Activity;

/**
 * Stand-in for StatusBarUtil (not in any registry): only the call the app makes.
 */
public class StatusBarUtil {
    public static void setColorNoTranslucent(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
