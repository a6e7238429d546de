/*
 * Flow collector that appends each emitted batch of feedback messages to the activity's adapter,
 * then scrolls the message list to its last item.
 */
package com.caldetec.chat.page

import YearsKelvinProvisioning.FeedbackMessageEntity
import kotlinx.coroutines.flow.FlowCollector

class FeedbackMessagesCollector<T : List<FeedbackMessageEntity>> 
    constructor(private val activity: FeedbackActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        activity.adapter.addItems(value)
        activity.binding.rvMessages.scrollToPosition(activity.adapter.itemCount - 1)
    }
}
