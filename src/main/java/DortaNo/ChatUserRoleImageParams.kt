package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * roleId and imageUrl go out under the snake_case keys role_id and image_url.
 */
data class ChatUserRoleImageParams(
    @SerializedName("role_id")
    var roleId: String = "",
    @SerializedName("image_url")
    var imageUrl: String = ""
) {
    override fun toString(): String = "ChatUserRoleImageParams(roleId=$roleId, imageUrl=$imageUrl)"
}
