package YearsKelvinProvisioning

/**
 * The chat page's message is the stored row ChatMessageInfo (chat_message_info); the
 * conversation helpers name it ChatMessage.
 */
typealias ChatMessage = ChatMessageInfo

/**
 * What starting a conversation gives back: id is the conversation's id, which the prologue
 * messages are stored under.
 */
class SendResult(val id: String)
