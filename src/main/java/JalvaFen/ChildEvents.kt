/*
 * Builds a Bundle that always holds action and entrance, adds type and error_code only when they
 * are given, and passes it to AnalyticsReporter.report.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object ChildEvents {

    fun track(eventName: String, action: String, entrance: String, type: String? = null, errorCode: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            // Null optional values are left out instead of being stored, so a call with only
            // action and entrance yields a two-key Bundle.
            type?.let { putString("type", it) }
            putString("entrance", entrance)
            errorCode?.let { putString("error_code", it) }
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }
}
