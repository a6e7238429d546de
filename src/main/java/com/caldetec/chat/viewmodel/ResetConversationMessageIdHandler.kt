/*
 * Callback that receives a message id, stamps it on the prologue message, shows that prologue,
 * then marks loading as finished.
 */
package com.caldetec.chat.viewmodel

import YearsKelvinProvisioning.ChatMessage

internal class ResetConversationMessageIdHandler(
  private val prologueMsg: ChatMessage,
  private val viewModel: ConversationViewModel
) : (String) -> Unit {
  override fun invoke(messageId: String) {
    prologueMsg.messageId = messageId
    viewModel.showPrologue(prologueMsg)
    viewModel.finishedLoading().value = true
  }
}
