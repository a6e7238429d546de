package com.caldetec.chat.viewmodel

internal fun handleMessageOnStreamReceive(model: ConversationViewModel,
                                         streamMessage: String) {

    // A trailing waiting message is removed before the streamed text is shown
    val backMessage = model.messages.lastOrNull()
    if (backMessage?.status == "wait") {
        model.messages.removeLastOrNull()
    }

    val waitMessage = model.messages.lastOrNull()
    if (waitMessage?.status == "generating") {
        // Replaces rather than appends the first item's content; first() throws if that message
        // has no items.
        val lastMessage = model.messages.lastOrNull()?.items?.first()
        lastMessage?.content = streamMessage
        model.scrollEvent.value = true
    }
}
