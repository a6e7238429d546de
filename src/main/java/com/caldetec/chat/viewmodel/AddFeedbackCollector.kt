/*
 * Handles each successful send response: marks the feedback with this id as "success" and reports
 * (id, true) on sendResults, then saves and publishes the assistant's reply as a "server" message
 * and, when hasRate is set, an empty "rate" message after it.
 */
package com.caldetec.chat.viewmodel

import YearsKelvinProvisioning.FeedbackMessageEntity
import com.caldetec.chat.data.response.AddFeedbackResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AddFeedbackCollector(
    private val viewModel: FeedbackViewModel,
    private val id: Long,
    private val hasRate: Boolean
) : FlowCollector<AddFeedbackResponse> {
    override suspend fun emit(value: AddFeedbackResponse) {
        viewModel.updateFeedbackStatus(id, "success")
        viewModel.sendResults.emit(Pair(id, true))
        // Status and result are already reported here, so an empty reply still counts as a
        // successful send but adds no messages.
        if (value.assistant.isEmpty()) return
        val message = FeedbackMessageEntity(
            conversationId = viewModel.userId(), text = value.assistant, status = "success",
            sender = "server", typeNumber = 0
        )
        viewModel.saveMessage(message)
        viewModel.messages.emit(arrayListOf(message))
        if (!hasRate) return
        val rateMessage = FeedbackMessageEntity(
            conversationId = viewModel.userId(), text = "", status = "success",
            sender = "rate", typeNumber = 0
        )
        viewModel.saveMessage(rateMessage)
        viewModel.messages.emit(arrayListOf(rateMessage))
    }
}
