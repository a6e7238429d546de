package JalvaFen

import com.caldetec.chat.analytics.Analytics

/**
 * The plain event log, [Analytics], under the four names the screens of one generation call it by.
 */
object EventTracker {
    fun track(eventName: String, action: String) = Analytics.trackEvent(eventName, action)

    fun trackEvent(eventName: String, action: String) = Analytics.trackEvent(eventName, action)

    fun onEvent(eventName: String, action: String) = Analytics.trackEvent(eventName, action)

    fun report(event: String, from: String) = Analytics.trackEvent(event, from)
}

/** Sign-in status: the step, where sign-in started, the method and the error when it failed. */
object SignInEvents {
    fun track(
        eventName: String, step: String, type: String? = null, method: String? = null, error_message: String? = null
    ) {
        val bundle = android.os.Bundle().apply {
            putString("action", step)
            type?.let { putString("type", it) }
            method?.let { putString("method", it) }
            error_message?.let { putString("error_message", it) }
        }
        android.util.Log.d("Analytics", "$eventName $bundle")
        AnalyticsReporter.report(com.bribeza.base.app.BaseApplication.appContext, eventName, bundle)
    }
}

