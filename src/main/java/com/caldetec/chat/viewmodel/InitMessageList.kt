/*
 * Emits the result of initialMessages() on _messagesFlow in one emission.
 */
package com.caldetec.chat.viewmodel

private suspend fun FeedbackViewModel.initMessageList() {
    val list = initialMessages()
    _messagesFlow.emit(list)
}
