/*
 * Reports topic actions. It stores action in a Bundle, adds topic only when a value is given, and
 * passes the Bundle to AnalyticsReporter.report with the caller's event name.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object TopicEvents {

    fun track(eventName: String, action: String, topic: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            topic?.let { putString("topic", it) }
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }
}
