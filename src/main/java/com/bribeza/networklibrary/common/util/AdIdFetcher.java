/*
 * Background task that reads the advertising id from Google Play services and caches it in
 * DeviceInfo. It keeps that id as the stored id only when none is stored yet, then passes it to
 * the optional callback.
 */
package com.bribeza.networklibrary.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class AdIdFetcher implements Runnable {

    final Context context;
    final ResultCallback callback;

    @Override
    public void run() {
        try {
            // This is a blocking Play services call. Any failure here jumps to the catch below, so
            // the callback is not invoked.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // Cache ad id.
            String adid = adInfo.getId();
            DeviceInfo.access$6300(adid);
            // Only the first id is kept: once a non-empty id is stored, later fetches never
            // replace it.
            if (TextUtils.isEmpty(DeviceInfo.getStoredAdvertisingId())) {
                DeviceInfo.saveAdvertisingId(DeviceInfo.getAdvertisingId());
            }
            if (callback != null) {
                callback.onResult(new String[]{DeviceInfo.getAdvertisingId()});
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    AdIdFetcher(Context app, ResultCallback callback) {
        this.context = app;
        this.callback = callback;
    }
}
