package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * lastTs is a Long, and its default of 0 is still written out as last_ts.
 */
data class FeedbackListParams(
    @SerializedName("conversation_id")
    var conversationId: String = "",
    @SerializedName("last_ts")
    var lastTs: Long = 0L
) {
    override fun toString(): String = "FeedbackListParams(conversationId=$conversationId, lastTs=$lastTs)"
}
