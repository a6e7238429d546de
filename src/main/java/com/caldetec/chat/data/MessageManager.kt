/*
 * Delivers one server-pushed auto message per request. requestAutoMessage starts a network call
 * and a 5-second main-thread timer at the same moment, and whichever finishes last triggers
 * sendAutoMessage. That method refreshes the role list preview, then passes the texts to
 * addMessage. addMessage stores them under the role's conversation and reports them through
 * sendConversationRecord. pendingMessage and isBlocked are shared between the timer and the
 * response handler.
 */
package com.caldetec.chat.data

import DortaNo.AutoMessageParams
import DortaNo.ConversationRecordRequest
import JalvaFen.SpectralEvents
import android.os.Handler
import android.os.Looper
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.ChatItem
import com.caldetec.chat.data.response.PushMessage
import com.caldetec.chat.ui.chat.manager.IdGenerator
import com.mimico.chat.apk.R
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import YearsKelvinProvisioning.ChatMessageInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

object MessageManager {
    
    private val TAG = MessageManager::class.java.simpleName

    /**
     * Main-looper handler, so the timed send and the response handling run one after another on
     * one thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable {
        sendAutoMessage()
    }
    
    /**
     * Message from the server waiting for the cooldown; it is cleared when sent.
     */
    private var pendingMessage: PushMessage? = null

    // 冷却结束时没有待发送的消息
    private var isBlocked = false

    /**
     * The flag is reset before scheduling, so a response arriving within the 5000 ms window only
     * stores its message and leaves sending to the timer.
     */
    private fun startCooldown() {
        isBlocked = false
        handler.postDelayed(runnable, 1000 * 5)
    }

    private fun sendAutoMessage() {
        // The timer fired before any response, so the flag is set and the response handler sends
        // as soon as it arrives.
        val message = pendingMessage ?: run {
            isBlocked = true
            return
        }
        // Cleared before the role lookup, so a message for an unknown role is dropped, not
        // retried.
        pendingMessage = null
        
        // 找到对应的角色
        val currentRole = UserRoleListManager.findChatRole(message.roleId) ?: return
        
        // 构造消息总数
        val noticeCount = message.messages.size + if (message.preview.isNotEmpty()) 1 else 0

        // 如果有预览图片，上报收到图片事件
        if (message.preview.isNotEmpty()) {
            SpectralEvents.track("ud_chat_page_recv_img", "31_recv_img", currentRole.roleId, currentRole.roleName)
        }

        // 刷新最后的消息
        UserRoleListManager.addOrUpdateUser(currentRole, message.preview.let  {
            // The preview text is the photo string when there is a preview, or else the first
            // text, which is null for an empty list. The count adds one for the photo, so two
            // texts plus a preview give 3.
            if (it.isNotEmpty()) BaseApplication.appContext.getString(R.string.photo_msg) else message.messages.firstOrNull()
        }, noticeCount)
        // The preview is saved as a photo entry, and the empty callback ignores the returned
        // conversation id.
        addMessage(message.roleId, message.messages, message.preview) {
        }
    }
    
    /**
     * 提交会话持久化
     * [conversationId]
     * [message]
     */
    fun sendConversationRecord(
        conversationId: String,
        message: List<String>,
        block: (String) -> Unit,
    ) {
        // A new scope that nothing holds, so this upload is not cancelled with any screen. The
        // empty catch swallows flow errors.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val req = ConversationRecordRequest().apply {
                this.conversationId = conversationId
                this.messages.addAll(message)
            }

            ChatRepository.provide().sendRecord(req)
                .catch {}
                .collect {
                    // block runs on this IO coroutine, once for each emitted response that carries
                    // an id.
                    val content = it.modified.conversationMessageId
                    // 服务端返回了消息ID才回调
                    if (!content.isNullOrEmpty()) block.invoke(content)
                }

        }
    }
    
    /**
     * 添加到对话记录中
     * [roleId] 角色的ID
     * [message] 添加的推送消息
     * [photo] 预览图片
     */
    fun addMessage(
        roleId: String,
        message: List<String>,
        photo: String = "",
        block: (String) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            val chatRepository = ChatRepository.provide()
            
            val chatList = chatRepository.getConversationList(roleId)
            // The role's first conversation is reused. Only when it has none is a new id generated
            // and the conversation created before any message refers to it.
            var conversationId = chatList.firstOrNull()?.conversationId
            if (conversationId == null) {
                conversationId = IdGenerator.generate()
                chatRepository.createConversation("", roleId, conversationId)
            }
            
            val list = mutableListOf<ChatMessageInfo>()
            // 生成消息结构
            message.forEach {
                val l = arrayListOf(ChatItem("text", it))
                val msg = ChatMessageInfo(
                    conversationId = conversationId,
                    content = l,
                    status = "success",
                    type = "auto_greeting"
                )
                
                // Keeps the local id returned by the save so the record callback can overwrite it.
                msg.id = chatRepository.saveMessage(msg)
                list.add(msg)
            }

            // This call launches its own coroutine and returns at once, so block may fire before
            // the server replies. Only the last saved text gets the server id, and an empty list
            // updates nothing.
            sendConversationRecord(conversationId, message) {
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                    list.lastOrNull()?.let { info ->
                        ChatRepository.provide().updateMessageId(info.id, it)
                    }
                }
            }

            if (photo.isNotEmpty()) {
                val l = arrayListOf(ChatItem("img", photo))
                val msg = ChatMessageInfo(
                    conversationId = conversationId,
                    content = l,
                    status = "empty",
                    type = "photo"
                )
                // Saved after the texts and not included in the record sent to the server.
                chatRepository.saveMessage(msg)
            }
            
            // Receives the found or newly created conversation id once the local saves are done.
            block.invoke(conversationId)
        }
    }

    fun cancelPending() {
        // Removes every queued run of the timer. pendingMessage and isBlocked are left unchanged,
        // so a later response still sends at once if the flag was already set.
        handler.removeCallbacks(runnable)
    }
    
    /**
     * 请求自动推送
     */
    fun requestAutoMessage() {
        // With no user or token, the method returns without starting the cooldown.
        if (BaseAuthManager.user()?.token.isNullOrEmpty()) return
        val req = AutoMessageParams().apply {
            // Requests every role in the current list; a null list leaves the ids empty.
            UserRoleListManager.userRoleList.value?.forEach {
                this.roleIds.add(it.roleId)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            val repository = ChatRepository.provide()
            repository.requestAutoMessage(req)
                .catch {}
                .collect {
                    // Handled on the main thread, where the timer reads the same two fields.
                    handler.post {
                        it.messages.let {
                            // Only the first pushed message is kept; a response without messages
                            // leaves none.
                            pendingMessage = it.firstOrNull()
                        }
                        // 冷却已结束时立即发送
                        if (isBlocked) sendAutoMessage()
                    }
                }
        }
        // Started right after the launch, not after the reply. A reply at 2 s waits for the timer
        // at 5 s, while a reply at 7 s finds the flag set and sends immediately.
        startCooldown()
    }
}
