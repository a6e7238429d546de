package com.caldetec.chat.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Error handler of the feedback upload: the pending feedbacks are dropped.
internal class PostFeedbackCatch(
    private val viewModel: FeedbackViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    /**
     * The error is swallowed without emitting, so the success callback and toast are skipped.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        this.viewModel.pickedPictures().clear()
    }
}
