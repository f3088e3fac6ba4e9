package com.weldeto.wellness.utils;

import android.app.Activity;
import android.util.Log;

import com.pgyersdk.update.PgyUpdateManager;

/**
 * Asks the Pgyer distribution service whether a newer build exists.
 */
public class PgyUtils {
    public static void checkVersion(Activity activity) {
        PgyUpdateManager.checkUpdate(activity, new PgyUpdateManager.UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {
                Log.i("PgyUtils", "当前已是最新版本");
            }
        });
    }
}
