/*
 * Gson model of the ids in ConversationRecordResponse's modified field: two nullable strings, each
 * defaulting to empty.
 */
package DaldeVik

import com.google.gson.annotations.SerializedName

data class RecordModified(
    @SerializedName("conversation_id") var conversationId: String? = "",
    @SerializedName("conversation_message_id") var conversationMessageId: String? = ""
)
