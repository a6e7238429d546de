package com.bribeza.networklibrary.common.util;

import android.os.Build;

/**
 * Thin readers of android.os.Build fields, which stay fixed for the running system image.
 */
public class BuildInfo {
    /**
     * Returns the consumer friendly brand name.
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * Returns the end-user-visible name for the end product.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns the user-visible version string, E.g., "1.0" or "3.4b5.
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

}
