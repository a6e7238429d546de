/*
 * Coroutine body that posts the given feedback params through the repository; an error goes to
 * PostFeedbackCatch, which clears the picked pictures, and a success goes to
 * PostFeedbackCollector.
 */
package com.caldetec.chat.viewmodel

import DortaNo.FeedbackParams
import com.caldetec.chat.data.repository.FeedbackRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class PostFeedbackBody(
    private val params: FeedbackParams,
    private val viewModel: FeedbackViewModel,
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = FeedbackRepository.provide().postFeedback(params)
            .catch(PostFeedbackCatch(viewModel))
        flow.collect(PostFeedbackCollector(viewModel, callback))
    }
}
