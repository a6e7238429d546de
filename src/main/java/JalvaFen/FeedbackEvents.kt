/*
 * Declares a feedback tracking call that takes an event string and optional extra text.
 */
package JalvaFen

object FeedbackEvents {

    fun track(eventString: String, extra: String? = null) {
    }
}
