package com.caldetec.chat.page

import com.caldetec.chat.data.repository.ChatRepository

/**
 * 将空的视频消息标记为过期并通知仓库同步。
 * Marks empty video messages as expired and syncs the status to the repository.
 */
internal class VideoExpiryCleaner(private val activity: ConversationChatActivity) {
    suspend fun clean() {
        activity.chatViewModel().messages.forEach {
            // Only video messages in the empty status are touched; the local mark precedes the
            // repository sync.
            if (it.type == "video" && it.status == "empty") {
                it.updateStatus("expire")
                ChatRepository.provide().removeExpired(it.id, "expire")
            }
        }
    }
}
