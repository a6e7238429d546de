/*
 * Runs a runnable on the main thread: inline when already there, otherwise posted to the shared
 * main Handler to run later.
 */
package com.bribeza.networklibrary.common.util;

import android.os.Looper;

public class MainThreadUtils {
    
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MainHandler.getMainHandler().post(runnable);
        }
    }

    public static boolean isMainThread() {
        return (Looper.myLooper() == Looper.getMainLooper());
    }
}
