/*
 * Adds the prologue to the stored messages, then the photo message only if the ref holds one, and
 * finally flags the messages as updated.
 */
package com.caldetec.chat.viewmodel

import YearsKelvinProvisioning.ChatMessage

import kotlin.jvm.internal.Ref

internal suspend fun ConversationViewModel.addPrologueAndPhoto(
    prologueMsg: ChatMessage,
    photoMsg: Ref.ObjectRef<ChatMessage?>
  ) {
    storeMessages().add(prologueMsg)
    photoMsg.element?.apply {
      storeMessages().add(this)
    }
    messagesUpdated().value = true
  }
