package YearsKelvinProvisioning

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A conversation with all its messages, as the chat page loads a role's history. Room fills
 * messages with the rows of chat_message_info whose conversation_id is the conversation's.
 */
class ConversationWithMessages(
    @Embedded val conversation: ChatConversation,
    @Relation(parentColumn = "conversation_id", entityColumn = "conversation_id")
    val messages: List<ChatMessageInfo>,
)
