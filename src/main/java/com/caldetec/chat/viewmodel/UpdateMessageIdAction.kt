/*
 * Saves the message's messageId against its id through the chat repository.
 */
package com.caldetec.chat.viewmodel

import YearsKelvinProvisioning.ChatMessage

import com.caldetec.chat.data.repository.ChatRepository

internal suspend fun updateMessageId(message: ChatMessage) {
    ChatRepository.provide().updateMessageId(message.id, message.messageId)
  }
