package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Texts the app stored in a conversation without asking the server (a role's pushed greeting), sent
 * to /api/v1/chat/user/conversation/record so the server's copy of the conversation has them too.
 * Callers add the texts to messages.
 */
data class ConversationRecordRequest(
    @SerializedName("conversation_id")
    var conversationId: String = "",
    @SerializedName("messages")
    var messages: MutableList<String> = mutableListOf()
)
