package com.caldetec.chat.page

import com.caldetec.chat.widgets.ToastHelper as Toaster
import com.mimico.chat.apk.R

// 清除当前会话的历史记录并提示用户。 / Clears the current conversation's history and shows a confirmation.
internal class ClearHistoryAction(
    private val activity: ConversationChatActivity
) : Function0<Unit> {
    override fun invoke() {
        // Only the activity's current session id is cleared; the success toast follows without
        // checking a result.
        activity.chatViewModel().clearHistory(activity.sessionIdOf())
        Toaster.show(activity.getString(R.string.clear_chat_history_success))
    }
}
