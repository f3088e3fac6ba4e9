package com.weldeto.wellness;

import android.app.Application;
import android.content.Context;

import com.weldeto.wellness.utils.SPUtils;

/**
 * Holds the application context for toasts and preferences, and the logged-in member number.
 */
public class MyApplication extends Application {
    private static MyApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Context getContext() {
        return sInstance;
    }

    /**
     * True only the first time it is asked after installation.
     */
    public static boolean isFristJion() {
        SPUtils sp = SPUtils.getInstance("app");
        boolean first = sp.getBoolean("fristJion", true);
        sp.put("fristJion", false);
        return first;
    }

    public static void setUserId(String memberNumber) {
        SPUtils.getInstance("app").put("userId", memberNumber);
    }

    public static String getMemberNumber() {
        return SPUtils.getInstance("app").getString("userId", "");
    }
}
