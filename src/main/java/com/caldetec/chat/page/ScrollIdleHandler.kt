package com.caldetec.chat.page

import kotlinx.coroutines.delay

/**
 * 滚动状态变化后等待 3 秒，再交给 Activity 处理。
 * Waits three seconds after a scroll state change, then calls back into the activity.
 */
internal class ScrollIdleHandler(
    private val activity: ConversationChatActivity
) {
    suspend fun handle() {
        // Cancelling the calling coroutine within these 3000 ms skips hiding the button.
        delay(3000L)
        activity.hideJumpButton()
    }
}
