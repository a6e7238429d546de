/*
 * Writes each received feedback list response into the view model's feedbackList, replacing the
 * previous value.
 */
package com.caldetec.chat.viewmodel

import com.caldetec.chat.data.response.FeedbackListResponse
import kotlinx.coroutines.flow.FlowCollector

internal class RequestFeedbackListCollector(private val viewModel: FeedbackViewModel) : FlowCollector<FeedbackListResponse> {
    override suspend fun emit(value: FeedbackListResponse) {
        viewModel.feedbackList.value = value
    }
}
