/*
 * Clears the requesting and photo-loading flags, then emits null as the image visibility.
 */
package com.caldetec.chat.viewmodel

internal suspend fun ConversationViewModel.handleImageRequestError() {
    setRequesting(false)
    setPhotoLoading(false)
    imageVisibilityFlow().emit(null)
  }
