package com.pgyersdk.update;

import android.app.Activity;

/**
 * Plain stand-in for the Pgyer update SDK, a distribution service that cannot be reached here:
 * it always answers that no newer build exists.
 */
public class PgyUpdateManager {
    public interface UpdateManagerListener {
        void onNoUpdateAvailable();
    }

    public static void checkUpdate(Activity activity, UpdateManagerListener listener) {
        listener.onNoUpdateAvailable();
    }
}
