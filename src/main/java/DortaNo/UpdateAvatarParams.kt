package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * A user update that changes only the avatar. The URL is the view address the upload returned, and
 * comes back in the preference as avatar_url.
 */
data class UpdateAvatarParams(
    @SerializedName("avatar_url")
    var avatarUrl: String = ""
) {
    fun updateAvatarUrl(avatarUrl: String) {
        this.avatarUrl = avatarUrl
    }
}
