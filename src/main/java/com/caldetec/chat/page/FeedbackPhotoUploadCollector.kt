/*
 * Handles upload results as (success, url) pairs. The loading dialog is hidden in both cases. A
 * successful url is then sent as a message through the view model, while a failure only shows a
 * toast.
 */
package com.caldetec.chat.page

import com.caldetec.chat.widgets.ToastHelper
import kotlinx.coroutines.flow.FlowCollector

class FeedbackPhotoUploadCollector<T : Pair<Boolean, String>> 
    constructor(private val activity: FeedbackActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (success, url) = value
        activity.hideLoadingDialog()
        if (success) {
            activity.binding.rvMessages.scrollToPosition(activity.adapter.itemCount - 1)
            activity.viewModel.sendMessage(url, true, -1L, false)
        } else {
            ToastHelper.show("Photo upload failed")
        }
    }
}
