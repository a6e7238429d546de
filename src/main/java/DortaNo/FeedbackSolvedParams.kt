package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Marks a customer-service thread as solved; the server also takes the thread from the token.
 */
class FeedbackSolvedParams(@SerializedName("conversation_id") val conversationId: String = "")
