/*
 * Closes the feedback screen by finishing the activity whenever it is invoked as a callback.
 */
package com.caldetec.chat.page

class FeedbackCloseAction(private val activity: FeedbackActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
