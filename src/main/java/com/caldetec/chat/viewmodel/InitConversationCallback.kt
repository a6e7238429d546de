/*
 * Builds a role's prologue when a conversation starts: a text message always, and image and video
 * messages only when review mode is off and the prologue has a non-empty preview or video. Each
 * message is appended to the view model as it is built. Image and video get status "success" for
 * VIP users and "empty" otherwise. The prologue text is then recorded through MessageManager,
 * whose callback writes the returned id back into the text message. Last, a coroutine on the main
 * dispatcher adds the kept messages to viewModel.messages and sets isLoading.
 */
package com.caldetec.chat.viewmodel

import CyriDex.ReviewMode
import JalvaFen.SpectralEvents as Tracker
import YearsKelvinProvisioning.ChatMessage
import YearsKelvinProvisioning.SendResult
import androidx.lifecycle.viewModelScope
import com.caldetec.chat.data.MessageManager
import com.caldetec.chat.data.response.ChatItem
import com.caldetec.chat.ui.subscription.VipInfoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the result of starting a conversation by adding the prologue text, image and video messages.
 */
internal class InitConversationCallback(
    private val viewModel: ConversationViewModel,
    private val roleId: String,
) : (SendResult) -> Unit {
    /**
     * Every prologue message built here takes result.id as its id, linking it to the conversation
     * just started.
     */
    override fun invoke(result: SendResult) {
        // Prologue text message
        val item =
            ChatItem(
                type = "text",
                content = viewModel.roleInfo.prologue.text,
            )
        // Kept in a variable so the record callback below can later set its messageId on this same
        // object.
        val message =
            ChatMessage(
                id = result.id,
                items = arrayListOf(item),
                status = "success",
                role = "preset",
            )
        viewModel.appendMessage(message)

        // Prologue image message
        var imageMessage: ChatMessage? = null
        try {
            // Image and video prologues are both skipped while CyriDex.isBlocked()
            // returns true; the text prologue is always added.
            val isBlocked = ReviewMode.isEnabled()
            if (!isBlocked) {
                val preview = viewModel.roleInfo.prologue.preview
                // A null or empty preview adds no message and leaves imageMessage null, so the
                // final coroutine skips it.
                if (!preview.isNullOrEmpty()) {
                    val imgItem =
                        ChatItem(
                            type = "img",
                            content = preview,
                        )
                    val imgMessage =
                        ChatMessage(
                            id = result.id,
                            items = arrayListOf(imgItem),
                            role = "photo",
                        )

                    imgMessage.time = System.currentTimeMillis()
                    // The status is chosen from the VIP state; for example, isVip() returning
                    // false gives "empty".
                    imgMessage.status =
                        if (VipInfoManager.getInstance().isVip()) "success" else "empty"
                    viewModel.appendMessage(imgMessage)
                    // Assigned only after appendMessage succeeds, so an exception earlier in the
                    // block leaves it null.
                    imageMessage = imgMessage

                    Tracker.track("ud_chat_page_recv_img", "31_recv_img", roleId, viewModel.roleInfo.roleName)
                }
            }
        } catch (ignored: Throwable) {
            // A failing image prologue must not stop the conversation from starting
        }

        // Prologue video message
        var videoMessage: ChatMessage? = null
        try {
            if (!ReviewMode.isEnabled()) {
                val video = viewModel.roleInfo.prologue.video
                if (!video.isNullOrEmpty()) {
                    val videoItem =
                        ChatItem(
                            type = "video",
                            content = video,
                        )
                    val videoMessageBody =
                        ChatMessage(
                            id = result.id,
                            items = arrayListOf(videoItem),
                            role = "video",
                        )

                    videoMessageBody.time = System.currentTimeMillis()
                    // Same rule as the image, written negated: a VIP user gets "success", anyone
                    // else "empty".
                    videoMessageBody.status =
                        if (!VipInfoManager.getInstance().isVip()) "empty" else "success"
                    viewModel.appendMessage(videoMessageBody)
                    videoMessage = videoMessageBody

                    Tracker.track("ud_chat_page_recv_video", "33_recv_video", roleId, viewModel.roleInfo.roleName)
                }
            }
        } catch (ignored: Throwable) {
            // A failing video prologue must not stop the conversation from starting
        }

        // Submit the prologue text and store the returned message id
        val texts: MutableList<String?> = ArrayList<String?>()
        texts.add(viewModel.roleInfo.prologue.text)
        // filterNotNull drops a null prologue text, so the list passed is then empty.
        MessageManager.sendConversationRecord(result.id, texts.filterNotNull()) { messageId ->
            message.messageId = messageId
            viewModel.updateMessageId(message)
            // LiveData's postValue may be called from any thread, unlike assigning value.
            viewModel.scrollEvent.postValue(true)
        }

        // Show the prologue messages
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            // Adds in the order text, image, video; an image or video left null above is skipped.
            viewModel.messages.add(message)
            imageMessage?.let { viewModel.messages.add(it) }
            videoMessage?.let { viewModel.messages.add(it) }
            viewModel.isLoading.value = true
        }
    }
}
