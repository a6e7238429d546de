package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * The message sent to customer service (/api/v1/chat/user/qa): text or a photo URL; is_dislike marks
 * a question picked from the list.
 */
class AddFeedbackParams(
    @SerializedName("content") val content: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("is_dislike") val isDislike: Boolean = false
)
