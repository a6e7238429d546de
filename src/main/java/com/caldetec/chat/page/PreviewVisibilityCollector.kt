/*
 * Turns each emitted preview state into UI feedback: it ends the recommend list's loading state,
 * then inserts the preview into the chat or shows a toast.
 */
package com.caldetec.chat.page

import DaldeVik.PreviewState
import com.caldetec.chat.widgets.ToastHelper as Toaster
import com.mimico.chat.apk.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集预览结果，展示预览内容或提示没有更多照片。
 * Collects preview results to render the preview or "no more photos" when absent.
 */
internal class PreviewVisibilityCollector(
    private val activity: ConversationChatActivity
) : FlowCollector<PreviewState?> {
    override suspend fun emit(value: PreviewState?) {
        // Loading is switched off before the branch, so it ends on both paths.
        activity.recommendMessageAdapter().setLoading(false)
        // A null state and an empty preview both lead to the toast.
        if (value != null && value.item.preview.isNotEmpty())
            activity.chatViewModel().insertPreviewImage(value.item.preview)
        else
            Toaster.show(activity.getString(R.string.no_more_photos))
    }
}
