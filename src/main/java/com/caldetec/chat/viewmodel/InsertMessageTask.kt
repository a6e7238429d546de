package com.caldetec.chat.viewmodel

import entity.ChatMessage

import com.caldetec.chat.data.repository.ChatRepository

/**
 * 插入消息任务
 *
 * 负责将消息实体插入数据库并更新消息 ID。
 */
class InsertMessageTask(
    /**
     * 消息实体
     */
    private val message: ChatMessage
) {

    /**
     * 执行插入消息逻辑
     *
     *
     * 1. 获取数据库实例
     * 2. 插入消息并获取 ID
     * 3. 更新消息 ID
     */
    suspend fun run() {
        // region 获取数据库并插入消息
        val messageId = ChatRepository.provide()
            .saveMessage(message)
        // The id from the insert is written back, so later updates by message.id reach this row.
        message.id = messageId
        // endregion
    }
}
