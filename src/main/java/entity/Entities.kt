package entity


import YearsKelvinProvisioning.ChatConversation
import YearsKelvinProvisioning.ChatMessageInfo
/**
 * The chat store's entities under the names the conversation helpers of another generation use:
 * one thing each with YearsKelvinProvisioning.* (the Room entities of ChatDataBase).
 */
typealias ChatMessage = ChatMessageInfo
typealias Conversation = ChatConversation
typealias ConversationWithMessages = YearsKelvinProvisioning.ConversationWithMessages

/**
 * When a locked ("empty") photo or video may no longer be seen. Its viewing time counts from
 * photoCreateTime (set when it was first shown) and lasts LIFETIME, the same 12 h the chat row's
 * countdown (ChatPhotoCountDownView) runs for.
 */
object MessageExpiry {
    const val LIFETIME = 1000L * 60 * 60 * 12

    /** The viewing time is over. */
    fun isExpired(message: ChatMessage, now: Long = System.currentTimeMillis()): Boolean =
        message.photoCreateTime > 0 && now - message.photoCreateTime > LIFETIME

    /**
     * The start time lies ahead of the clock (the clock was turned back), which would stretch the
     * countdown past its lifetime; such a row counts as over too.
     */
    fun isStale(message: ChatMessage, now: Long = System.currentTimeMillis()): Boolean =
        message.photoCreateTime > now
}
