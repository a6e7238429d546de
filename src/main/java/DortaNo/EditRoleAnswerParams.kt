package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * None of these fields is nullable, so a value left unset is sent as an empty string rather than
 * left out.
 */
data class EditRoleAnswerParams(
    @SerializedName("conversation_id")
    var conversationId: String = "",
    @SerializedName("message_id")
    var messageId: String = "",
    @SerializedName("content")
    var content: String = ""
) {
    override fun toString(): String =
        "EditRoleAnswerParams(conversationId=$conversationId, messageId=$messageId, content=$content)"
}
