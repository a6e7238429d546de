package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Asks whether support has answered. ChatConfigManager sets both fields from the session just
 * before the call.
 */
data class DoOnlineAllocated_2(
    @SerializedName("token")
    var token: String = "",
    @SerializedName("user_id")
    var userId: String = ""
)
