/*
 * Starts a fresh conversation through the view model when invoked, then confirms it with a toast.
 */
package com.caldetec.chat.page

import com.caldetec.chat.widgets.ToastHelper as Toaster
import com.mimico.chat.apk.R

/**
 * 重置会话并提示用户。
 */
internal class ResetSessionAction(private val activity: ConversationChatActivity) : () -> Unit {
    override fun invoke() {
        activity.chatViewModel().resetAndNewConversation()
        // The toast is shown only after resetAndNewConversation has returned.
        Toaster.show(activity.getString(R.string.toast_session_reset))
    }
}
