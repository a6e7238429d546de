/*
 * Reports image-related actions. It stores action in a Bundle, adds img only when a value is
 * given, and passes the Bundle to AnalyticsReporter.report.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object ImageEvents {

    fun track(eventName: String, action: String, img: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            img?.let { putString("img", it) }
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }
}
