/*
 * Replaces the last message with an empty server text message in "generating" status for the
 * question, then sets isLoading to true; an empty list loses nothing.
 */
package com.caldetec.chat.viewmodel

import YearsKelvinProvisioning.ChatMessage
import com.caldetec.chat.data.response.ChatItem

internal fun handleMessageOnStartReceive(model: ConversationViewModel,
                                        question: String) {

    // Drop the waiting message first, the end-of-stream message may never arrive
    model.messages.removeLastOrNull()

    val item = ChatItem(
        type = "text",
        content = ""
    )
    val message = ChatMessage(
        id = "",
        items = arrayListOf(item),
        role = "server",
        question = question
    )
    // Later streamed text fills only a last message in "generating" status, so this status marks
    // it as the target.
    message.status = "generating"
    model.messages.add(message)
    model.isLoading.value = true
}
