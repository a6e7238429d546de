/*
 * Resends a question to the given conversation by calling model.sendQuestion.
 */
package com.caldetec.chat.viewmodel

private fun reSendMessage(model: ConversationViewModel,
                          question: String,
                          conversationId: String) {

    model.sendQuestion(question, conversationId)

}
