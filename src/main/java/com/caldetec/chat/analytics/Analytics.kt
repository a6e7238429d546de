package com.caldetec.chat.analytics

import android.os.Bundle
import android.util.Log
import JalvaFen.AnalyticsReporter
import com.bribeza.base.app.BaseApplication

/**
 * The screens' event log: an event name with the step that happened ("action") and, for some
 * events, one more value. Each event is written to the log and handed to the app's reporter.
 */
object Analytics {
    private const val TAG = "Analytics"

    fun trackEvent(eventName: String, action: String, value1: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            value1?.let { putString("value1", it) }
        }
        Log.d(TAG, "$eventName $bundle")
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }
}
