/*
 * Builds a photo message holding one image item for the current conversation, stamps it with the
 * current time, and passes it to the view model's insertMessage before adding it to the visible
 * messageList.
 */
package com.caldetec.chat.viewmodel

import entity.ChatMessage
import entity.Conversation

import com.caldetec.chat.data.response.ChatItem
import com.caldetec.chat.ui.subscription.VipInfoManager

/**
 * 插入新图片消息任务
 *
 * 负责构建图片消息并添加到消息列表。
 */
class InsertNewImageTask(
    /**
     * 图片预览
     */
    private val newImage: String,
    /**
     * 当前会话
     */
    private val currentRole: Conversation,
    /**
     * ConversationViewModel 引用
     */
    private val viewModel: ConversationViewModel
) {

    /**
     * 执行插入图片消息逻辑
     *
     *
     * 1. 构建图片消息实体
     * 2. 设置时间戳和VIP状态
     * 3. 插入数据库
     * 4. 添加到消息列表
     */
    fun run() {
        // region 构建图片消息
        val newChatItems = arrayListOf(ChatItem("img", newImage))
        val message = ChatMessage(
            roleId = currentRole.conversationId,
            items = newChatItems,
            type = "photo",
        )
        message.timestamp = System.currentTimeMillis()
        // Non-VIP users get "empty", the status that InitConversationFeedbackHandler checks for
        // expiry when conversations are reloaded; VIP messages are stored as "success" straight
        // away.
        message.status =
            if (VipInfoManager.getInstance().isVip())
                "success" else "empty"
        // endregion

        // region 插入数据库
        viewModel.insertMessage(message)

        viewModel.messageList.add(message)
        viewModel.messagesLoaded.postValue(true)
        // endregion
    }
}
