/*
 * Reports role actions. It stores action in a Bundle, adds role only when a value is given, and
 * passes the Bundle to AnalyticsReporter.report.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object RoleEvents {

    fun track(eventName: String, action: String, role: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            role?.let { putString("role", it) }
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }
}
