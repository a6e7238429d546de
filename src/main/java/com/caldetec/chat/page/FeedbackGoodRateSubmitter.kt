/*
 * Submits the rating of one message, then saves and shows a tip message in the current
 * conversation and scrolls to it before notifying the view model.
 */
package com.caldetec.chat.page

import YearsKelvinProvisioning.FeedbackMessageEntity
import com.mimico.chat.apk.R

class FeedbackGoodRateSubmitter(
    private val activity: FeedbackActivity,
    private val item: FeedbackMessageEntity
) {
    suspend fun submit() {
        activity.viewModel.submitRating(item.id, item.extra)
        val feedbackTip = FeedbackMessageEntity(
            conversationId = activity.viewModel.conversationId,
            text = activity.getString(R.string.rate_good_tip),
            sender = "server",
            typeNumber = 11,
            status = "success"
        )
        activity.viewModel.saveFeedback(feedbackTip)
        activity.adapter.addItems(mutableListOf(feedbackTip))
        activity.binding.rvMessages.scrollToPosition(activity.adapter.itemCount - 1)
        // Called last, after the tip has been saved, appended and scrolled to.
        activity.viewModel.onFeedbackSent()
    }
}
