/*
 * Passes the response's data to the activity's adapter as its question list, from a suspending
 * call.
 */
package com.caldetec.chat.page

import com.caldetec.chat.data.response.AutoFaqListResponse

class FeedbackDataApplier(
    private val activity: FeedbackActivity,
    private val response: AutoFaqListResponse
) {
    suspend fun apply() {
        activity.adapter.setQuestions(response.data)
    }
}
