package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Asks whether support has answered. ChatConfigManager sets both fields from the session just
 * before the call.
 */
data class FeedbackUnreadParams(
    @SerializedName("token")
    var token: String = "",
    @SerializedName("user_id")
    var userId: String = ""
)
