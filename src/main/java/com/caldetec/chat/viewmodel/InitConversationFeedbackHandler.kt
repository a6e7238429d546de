/*
 * Rebuilds the view model's messageList from stored conversations in query order, putting a
 * "new_conversation" marker between conversations. Photo and video messages still in status
 * "empty" have their timestamp and status reconciled and saved through ChatRepository before being
 * appended, so the list and the database agree. Only once every message has been added does it
 * select the last conversation, post messagesLoaded and call afterMessagesLoaded.
 */
package com.caldetec.chat.viewmodel

import entity.ChatMessage
import entity.ConversationWithMessages
import entity.MessageExpiry

import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.ui.subscription.VipInfoManager

/**
 * 初始化会话反馈处理器
 *
 * 处理 InitConversationLoader 查询完毕后返回的反馈数据，
 * 包括图片过期检查和添加到列表。
 */
class InitConversationFeedbackHandler(
    /**
     * 从数据库查询返回的反馈数据
     */
    private val feedbackList: List<ConversationWithMessages>,
    /**
     * ConversationViewModel 引用
     */
    private val viewModel: ConversationViewModel,
) {

    /**
     * 执行反馈处理逻辑
     *
     *
     * 1. 图片过期检查
     * 2. 添加消息到列表
     * 3. 插入会话分隔消息并选中最后一个会话
     */
    suspend fun run() {
        // region 遍历反馈数据
        feedbackList.forEachIndexed { index, bQuery ->
            // region 处理每条用户消息
            bQuery.messages.forEach { bUser ->
                // 图片过期检查
                if ((bUser.type == "photo" ||
                            bUser.type == "video") &&
                    bUser.status == "empty"
                ) {
                    // A timestamp of zero or less is replaced with the current time and saved, so
                    // the expiry checks below always see a real time.
                    if (bUser.timestamp <= 0) {
                        bUser.timestamp = System.currentTimeMillis()
                        ChatRepository.provide().updateTimestamp(
                            bUser.id,
                            bUser.timestamp
                        )
                    }
                    if (MessageExpiry.isExpired(bUser) ||
                        MessageExpiry.isStale(bUser)
                    ) {
                        bUser.status = "expire"
                        ChatRepository.provide()
                            .updateStatus(bUser.id, "expire")
                    }
                    // This VIP check runs after the expiry check, so for a VIP user a message just
                    // marked "expire" is overwritten with "success" in both the list and the
                    // database.
                    if (VipInfoManager.getInstance()
                            .isVip()
                    ) {
                        bUser.status = "success"
                        ChatRepository.provide()
                            .updateStatus(bUser.id, "success")
                    }
                }
                viewModel.messageList.add(bUser)
            }
            // endregion

            // region 会话分隔与当前会话
            if (index >= 0 && index != feedbackList.lastIndex) {
                // A separator follows every conversation except the last; three conversations give
                // two markers, one at each boundary.
                viewModel.messageList.add(
                    ChatMessage(
                        roleId = "",
                        items = arrayListOf(),
                        type = "new_conversation",
                    )
                )
            }
            // Only the final conversation of the query result becomes the selected one.
            if (index == feedbackList.lastIndex) {
                viewModel.selectConversation(bQuery.conversation)
            }
            // endregion
        }
        // endregion

        // region 更新状态
        viewModel.messagesLoaded.postValue(true)
        viewModel.afterMessagesLoaded()
        // endregion
    }
}
