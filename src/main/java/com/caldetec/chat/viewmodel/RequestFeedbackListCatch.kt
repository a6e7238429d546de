package com.caldetec.chat.viewmodel

import com.caldetec.chat.data.response.FeedbackListResponse
import kotlinx.coroutines.flow.FlowCollector

// On a failed request an empty feedback list is published.
internal class RequestFeedbackListCatch(private val viewModel: FeedbackViewModel) : suspend (FlowCollector<FeedbackListResponse>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<FeedbackListResponse>, e: Throwable) {
        // Observers receive a default-constructed response, replacing whatever list was published
        // before the failure.
        this.viewModel.feedbackList.value = FeedbackListResponse()
    }
}
