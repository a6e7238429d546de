package DortaNo

import WantsReleaseServices.UserStore
import com.google.gson.annotations.SerializedName

/**
 * One question to /api/v2/chat/chat_stream. reply is true when the user asks for another answer to
 * the same question, and null on a first ask. riskLevel is the store's first-open time
 * (UserStore.getFirstOpenTime(), in ms) divided by 1000.
 */
data class ChatStreamParams(
    @SerializedName("question")
    var question: String = "",
    @SerializedName("conversation_id")
    var conversationId: String = "",
    @SerializedName("role_id")
    var roleId: String = "",
    @SerializedName("ai_model")
    var aiModel: String = "",
    @SerializedName("reply")
    var reply: Boolean? = null,
    @SerializedName("risk_level")
    var riskLevel: Long = 0
)
