/*
 * Packs the caller's action string under the "action" key in a new Bundle and hands it to
 * AnalyticsReporter.report with the given event name.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object ActionEvents {

    fun track(eventName: String, action: String) {
        val bundle = Bundle().apply {
            putString("action", action)
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }
}
