/*
 * Handles a successful feedback upload: clears the picked pictures, runs the caller's callback,
 * then shows the thanks toast from the application's string resources.
 */
package com.caldetec.chat.viewmodel

import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.flow.FlowCollector

internal class PostFeedbackCollector(private val viewModel: FeedbackViewModel,
                                     private val callback: () -> Unit
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.pickedPictures().clear()
        callback.invoke()
        val text = BaseApplication.appContext.getString(R.string.toast_thanks_feedback)
        ToastHelper.show(text)
    }
}
