/*
 * Reports error events. It puts action in a Bundle, adds error_code and status only when they are
 * non-null, and passes the Bundle to AnalyticsReporter.report.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object ErrorEvents {

    fun track(eventName: String, action: String, errorCode: String? = null, status: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            // With both optional values null, the Bundle has the single key action.
            errorCode?.let { putString("error_code", it) }
            status?.let { putString("status", it) }
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }
}
