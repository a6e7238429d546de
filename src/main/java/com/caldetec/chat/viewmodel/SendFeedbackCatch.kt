package com.caldetec.chat.viewmodel

import com.caldetec.chat.data.response.AddFeedbackResponse
import kotlinx.coroutines.flow.FlowCollector

// On a failed send the feedback is marked as failed and the result is reported.
internal class SendFeedbackCatch(
    private val viewModel: FeedbackViewModel,
    private val id: Long
) : suspend (FlowCollector<AddFeedbackResponse>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<AddFeedbackResponse>, e: Throwable) {
        // The status is updated before the result is emitted; the flow then completes without
        // emitting a response.
        this.viewModel.updateFeedbackStatus(id, "fail")
        this.viewModel.sendResults.emit(Pair(id, false))
    }
}
