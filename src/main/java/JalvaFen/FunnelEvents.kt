/*
 * Records a funnel step under the fixed event name "funnel" and sends the same Bundle both to
 * AnalyticsReporter.report and to AppsFlyer through sendToAppsFlyer.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object FunnelEvents {

    fun track(event: String, entrance: String? = "") {
        val bundle = Bundle().apply {
            putString("callback_event", event)
            // A null, empty or whitespace-only entrance is omitted, so with the default "" only
            // callback_event is sent.
            if (!entrance.isNullOrBlank()) {
                putString("callback_entrance", entrance)
            }
        }
        AnalyticsReporter.report(BaseApplication.appContext, "funnel", bundle)
        AnalyticsReporter.sendToAppsFlyer("funnel", bundle)
    }
}
