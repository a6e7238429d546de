/*
 * Turns feedback history into ChatMessage items, passes each to addMessage and emits them together
 * as one list on _messagesFlow. When AppConfig.isEnabled() is true, a type-11 tip built from
 * feedback_tip1 follows in its own emission, unless the last converted message already has type
 * 11.
 */
package com.caldetec.chat.viewmodel

import YearsKelvinProvisioning.ChatMessage
import com.caldetec.chat.data.response.FeedbackMessage
import com.mimico.chat.apk.R
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.config.AppConfig

private suspend fun FeedbackViewModel.handleAfterRequest(messages: List<FeedbackMessage>) {
    val list = arrayListOf<ChatMessage>()
    messages.forEach { item ->
        val id = generateId()
        val chatMessage = ChatMessage(_finalId = id)
        item.apply {
            // A non-empty text gives a text message with contentType 0. Otherwise image becomes
            // the content, with contentType 1.
            if (text.isNotEmpty()) {
                chatMessage.content = item.text
                chatMessage.contentType = 0
            } else {
                chatMessage.content = item.image
                chatMessage.contentType = 1
            }
            // 发送者类型：用户/服务器
            if (item.messageType == "user") {
                chatMessage.sender = "user"
            } else {
                chatMessage.sender = "server"
            }
            chatMessage.status = "success"
            addMessage(chatMessage)
            list.add(chatMessage)
        }
    }
    // The batch is emitted even when messages is empty, as an empty list.
    _messagesFlow.emit(list)
    if(!AppConfig.isEnabled()){
        return
    }
    // With no messages, lastMessage is null and null == 11 is false, so the tip is still added.
    val lastMessage = list.lastOrNull()
    // 如果最后一条消息的类型为11，则不再添加提示消息
    if(lastMessage?.type == 11){
        return
    }
    // The tip gets its own id and follows the batch as a one-element list.
    val id = generateId()
    val chatMessage = ChatMessage(
        status = "success",
        content = BaseApplication.instance.getString(R.string.feedback_tip1),
        sender = "server",
        type = 11,
        _finalId = id
    )
    addMessage(chatMessage)
    _messagesFlow.emit(arrayListOf(chatMessage))
}
