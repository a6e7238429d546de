/*
 * Submits the rating of one message, then builds a tip message in the current conversation, saves
 * it, appends it to the list and scrolls there.
 */
package com.caldetec.chat.page

import YearsKelvinProvisioning.FeedbackMessageEntity
import com.mimico.chat.apk.R

class FeedbackBadRateSubmitter(
    private val activity: FeedbackActivity,
    private val item: FeedbackMessageEntity
) {
    suspend fun submit() {
        activity.viewModel.submitRating(item.id, item.extra)
        val feedbackTip = FeedbackMessageEntity(
            conversationId = activity.viewModel.conversationId,
            text = activity.getString(R.string.rate_bad_tip),
            sender = "server",
            typeNumber = 0,
            status = "success"
        )
        activity.viewModel.saveFeedback(feedbackTip)
        activity.adapter.addItems(mutableListOf(feedbackTip))
        // itemCount - 1 is the position of the tip that was just appended.
        activity.binding.rvMessages.scrollToPosition(activity.adapter.itemCount - 1)
    }
}
