package com.caldetec.chat.page

import YearsKelvinProvisioning.IdiomIssuingKilocalorie_2
import kotlinx.coroutines.flow.FlowCollector

class FeedbackMessagesCollector<T : List<IdiomIssuingKilocalorie_2>> 
    constructor(private val activity: FeedbackActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        activity.adapter.addItems(value)
        // Scroll after appending so the newest message, now last, is in view.
        activity.binding.SpinPostalDiscretionary.scrollToPosition(activity.adapter.itemCount - 1)
    }
}
