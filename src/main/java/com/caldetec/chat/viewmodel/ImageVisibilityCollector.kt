/*
 * Collects visibility states: for each one it resets the chat timing, clears the requesting and
 * photo-loading flags, then forwards the state to the view model's image visibility flow.
 */
package com.caldetec.chat.viewmodel

import DaldeVik.VisibilityState

import com.caldetec.chat.ui.chat.manager.ChatTimesManager

import kotlinx.coroutines.flow.FlowCollector

internal class ImageVisibilityCollector(
  private val viewModel: ConversationViewModel
) : FlowCollector<VisibilityState> {
  override suspend fun emit(value: VisibilityState) {
    ChatTimesManager.reset()
    viewModel.setRequesting(false)
    viewModel.setPhotoLoading(false)
    viewModel.imageVisibilityFlow().emit(value)
  }
}
