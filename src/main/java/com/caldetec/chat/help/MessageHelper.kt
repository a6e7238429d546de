package com.caldetec.chat.help

import DortaNo.ChatStreamParams
import YearsKelvinProvisioning.ChatMessageInfo
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.ChatItem
import com.caldetec.chat.data.response.RoleItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The chat stream engine: sends a question to /api/v2/chat/chat_stream (StreamHttpClient) and reads
 * the reply as it arrives, one reply at a time per role. The reply runs on its own, so a chat page
 * that is closed and opened again while it streams finds it pending (isReplying) and
 * attaches a listener again. When the reply is complete the question and the reply are stored in
 * the conversation and handed to the listener (if any); a failed request or an empty reply is an
 * error, and nothing is stored.
 */
object MessageHelper {

    /** What the chat page hears of a reply. */
    interface ReplyListener {
        /** The first part of the reply arrived. */
        fun onReplyStart()
        /** The reply so far (the whole text, not the new part). */
        fun onReplyProgress(streamMessage: String)
        /** The reply is complete; messages are the stored question and reply. */
        fun onReplyEnd(conversationId: String, messages: List<ChatMessageInfo>)
        /** After the end: the reply's text. */
        fun onReplyText(message: String, conversationId: String)
        /** The request failed or gave no reply. */
        fun onReplyError(conversationId: String)
        /** Photos the reply carries. */
        fun onReplyPhotos(photo: List<String>, conversationId: String)
        /** The reply was cut off on purpose. */
        fun onReplyStopped(conversationId: String)
    }

    /** One reply in progress (or finished and not yet heard) for a role. */
    private class Reply(val question: String, val conversationId: String) {
        val text = StringBuilder()
        var started = false
        var stored: List<ChatMessageInfo>? = null
        var failed = false
        var listener: ReplyListener? = null
    }

    object Replies {
        private val replies = HashMap<String, Reply>()
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** Sends question of conversation conversationId to role and reads the reply on its own. */
        fun send(role: RoleItem, question: String, conversationId: String, params: ChatStreamParams) {
            val reply = Reply(question, conversationId)
            synchronized(this) { replies[role.roleId] = reply }
            scope.launch { read(role.roleId, reply, params) }
        }

        private suspend fun read(roleId: String, reply: Reply, params: ChatStreamParams) {
            val text = runCatching {
                StreamHttpClient.client.newCall(StreamHttpClient.streamRequest(params)).execute().use { response ->
                    val body = response.body ?: throw IllegalStateException("chat_stream: no body")
                    if (!response.isSuccessful) throw IllegalStateException("chat_stream ${response.code}")
                    val source = body.source()
                    val buffer = okio.Buffer()
                    while (source.read(buffer, 8192) != -1L) {
                        val part = buffer.readUtf8()
                        if (part.isEmpty()) continue
                        onPart(roleId, reply, part)
                    }
                }
                synchronized(this) { reply.text.toString() }
            }.getOrNull()
            if (text.isNullOrBlank()) {
                // Kept (failed) until a listener hears it: the page attaches right after sending.
                val listener = synchronized(this) {
                    reply.failed = true
                    reply.listener?.also { replies.remove(roleId, reply) }
                }
                listener?.onReplyError(reply.conversationId)
                return
            }
            // A reply whose history was cleared meanwhile is dropped.
            if (synchronized(this) { replies[roleId] !== reply }) return
            val repository = ChatRepository.provide()
            val question = ChatMessageInfo(conversationId = reply.conversationId, content = arrayListOf(ChatItem("text", reply.question)), status = "success", type = "user")
            question.id = repository.saveMessage(question)
            val answer = ChatMessageInfo(conversationId = reply.conversationId, content = arrayListOf(ChatItem("text", text)), status = "success", type = "server", prevQuestion = reply.question)
            answer.id = repository.saveMessage(answer)
            val listener = synchronized(this) {
                reply.stored = listOf(question, answer)
                // Stored now: a page opened later loads it from the conversation; the page that
                // sent it may attach only now, so it is kept until a listener hears it.
                reply.listener?.also { replies.remove(roleId, reply) }
            }
            listener?.let { deliverEnd(it, reply) }
        }

        private fun onPart(roleId: String, reply: Reply, part: String) {
            val (listener, first, soFar) = synchronized(this) {
                val first = !reply.started
                reply.started = true
                reply.text.append(part)
                Triple(reply.listener, first, reply.text.toString())
            }
            if (listener == null) return
            if (first) listener.onReplyStart()
            listener.onReplyProgress(soFar)
        }

        private fun deliverEnd(listener: ReplyListener, reply: Reply) {
            val stored = reply.stored ?: return
            listener.onReplyEnd(reply.conversationId, stored)
            listener.onReplyText(stored.last().text, reply.conversationId)
        }

        /**
         * Attaches listener to the role's reply. What already happened is told at once: the start
         * and the text so far, or the end or the error of a reply that finished unheard.
         */
        fun attachListener(roleId: String, listener: ReplyListener) {
            val reply = synchronized(this) {
                val reply = replies[roleId] ?: return
                reply.listener = listener
                if (reply.stored != null || reply.failed) replies.remove(roleId)
                reply
            }
            when {
                reply.failed -> listener.onReplyError(reply.conversationId)
                reply.stored != null -> {
                    listener.onReplyStart()
                    deliverEnd(listener, reply)
                }
                reply.started -> {
                    listener.onReplyStart()
                    listener.onReplyProgress(synchronized(this) { reply.text.toString() })
                }
            }
        }

        /** Detaches the role's listener; the reply goes on and is stored at its end. */
        fun detachListener(roleId: String) {
            synchronized(this) { replies[roleId]?.listener = null }
        }

        /** Whether a reply of the role is in progress (a finished one is already stored). */
        fun isReplying(roleId: String): Boolean = synchronized(this) {
            replies[roleId]?.let { it.stored == null && !it.failed } ?: false
        }

        /** The question of the role's pending reply, null when there is none. */
        fun pendingQuestion(roleId: String): String? = synchronized(this) { replies[roleId]?.question }

        /** Forgets the role's reply (its history was cleared): it is neither shown nor stored. */
        fun clearReply(roleId: String) {
            synchronized(this) { replies.remove(roleId) }
        }
    }
}
