/*
 * Removes each listed message from the repository; ids of zero or below are skipped.
 */
package com.caldetec.chat.viewmodel

import com.caldetec.chat.data.repository.ChatRepository

internal suspend fun resendWhenError(ids: List<Long>) {
    ids.forEach {
      if (it > 0) {
        ChatRepository.provide().removeMessage(it)
      }
    }
  }
