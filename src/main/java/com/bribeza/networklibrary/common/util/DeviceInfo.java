/*
 * Static device facts for the library: the advertising id cached by AdIdFetcher, a separately kept
 * stored id, ANDROID_ID and the http agent, plus native methods registered when the class loads.
 * advertisingId is overwritten on every successful fetch, while AdIdFetcher fills
 * storedAdvertisingId only while it is empty. Both setters turn null into "", so they never store
 * null.
 */
package com.bribeza.networklibrary.common.util;

import Mx0.Mx;
import Mx0.hidden.Hidden0;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class DeviceInfo {

    private static boolean fetching;

    private static boolean fetched;

    private static String advertisingId = "";

    static {
        // Registration must happen before any native method below is called; class loading runs
        // this block once, before any static member is used.
        Mx.registerNativesForClass(0, DeviceInfo.class);
        Hidden0.special_clinit_0_00(DeviceInfo.class);
    }

    private static native String ArrowProcessObstruction(Context context);

    /**
     * Null becomes "", so getStoredAdvertisingId gives "" rather than null after saving null.
     */
    public static void saveAdvertisingId(String id) {
        storedAdvertisingId = id == null ? "" : id;
    }

    /**
     * Package-private; returns the id from the latest successful fetch, "" before the first one.
     */
    static String getAdvertisingId() {
        return advertisingId;
    }

    private static native TelephonyManager BuyMasterMacedonian(Context context);

    public static native boolean DoOnlineAllocated();

    public static native String FormsIterateEnumeration(Context context);

    /**
     * Setter that AdIdFetcher uses for the cached id; it returns the value it stored, with null
     * turned into "".
     */
    static String access$6300(String id) {
        advertisingId = id == null ? "" : id;
        return advertisingId;
    }

    public static native String HeapStaticVisibility(Context context);

    private static native boolean HomeBundleGranularity(String id);

    /** The device id the profile shows: the system's ANDROID_ID, or "" without one. */
    public static String getAndroidId(Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    private static native String IdiomIssuingKilocalorie(Context context);

    public static native String InsPascalSpectral(Context context);

    private static native String NodesGuidedHorizontally();

    public static native String NwPlayingPlaceholder(Context context);

    public static native boolean PlaysRestoreThousands(Context context);

    public static native long RanInvalidTerminated();

    public static native void SerifServiceSurrogate(Context context, ResultCallback<String> callback);

    public static native String SpinPostalDiscretionary(Context context);

    public static String getStoredAdvertisingId() {
        return storedAdvertisingId;
    }

    public static native Locale UnionUnknownSubstitute(Context context);

    /** The ad id kept once for this install (saveAdvertisingId); "" until one is kept. */
    private static String storedAdvertisingId = "";

    /** The user agent the requests' common parameters carry: the system's http agent, or "" without one. */
    public static String userAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }
}
