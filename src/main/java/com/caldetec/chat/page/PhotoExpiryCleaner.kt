/*
 * Scans the view model's current messages and expires each photo message still marked empty.
 */
package com.caldetec.chat.page

import com.caldetec.chat.data.repository.ChatRepository

/**
 * 标记空的图片消息为过期。
 */
internal class PhotoExpiryCleaner(private val activity: ConversationChatActivity) {
    /** 将空图片状态标记为过期并通知仓库同步。 */
    suspend fun clean() {
        activity.chatViewModel().messages.forEach {
            if (it.type == "photo" && it.status == "empty") {
                // The in-memory status changes first, then the repository gets the message id with
                // the same status.
                it.updateStatus("expire")
                ChatRepository.provide().removeExpired(it.id, "expire")
            }
        }
    }
}
