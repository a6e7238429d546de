// Stand-in for AppsFlyer's optional licence-check bridge (com.appsflyer:lvl, not served), which the
// AppsFlyer SDK calls when it logs events. No licence server is reached: every check is refused.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence server: the check is refused"));
    }
}
