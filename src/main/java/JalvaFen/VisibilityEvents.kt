/*
 * Wraps the action string in a Bundle under "action" and passes it to AnalyticsReporter.report
 * with the caller's event name.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object VisibilityEvents {

    fun track(eventName: String, action: String) {
        val bundle = Bundle().apply {
            putString("action", action)
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }
}
