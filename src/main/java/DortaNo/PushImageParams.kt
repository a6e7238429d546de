package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Asks /api/v1/chat/user/role/push_image for the next photo of one role.
 */
data class PushImageParams(
    @SerializedName("role_id")
    var roleId: String = ""
)
