package JalvaFen

import com.caldetec.chat.analytics.Analytics

/**
 * App-level events that carry only their name (the splash reports "open_app" once per cold start);
 * the step sent is the event's own name.
 */
object FormsIterateEnumeration_2 {
    fun GramsTransitFeedback(eventName: String) = Analytics.trackEvent(eventName, eventName)
}
