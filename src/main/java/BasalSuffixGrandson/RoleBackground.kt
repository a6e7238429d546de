package BasalSuffixGrandson

import com.google.gson.annotations.SerializedName

/**
 * The chat background chosen for one role: an avatar image with its animation, or a video (or
 * photo) of its own. Choosing one clears the other.
 */
data class RoleBackground(
    @SerializedName("image_url") var imageUrl: String = "",
    @SerializedName("animation_url") var animationUrl: String = "",
    @SerializedName("video_url") var videoUrl: String = "",
    /** True when the chosen image is one of the role's VIP avatars. */
    @SerializedName("is_vip") var isVip: Boolean = false,
) {
    fun imageUrl(): String = imageUrl

    fun updateImageUrl(url: String) {
        imageUrl = url
    }

    fun animationUrl(): String = animationUrl

    fun updateAnimationUrl(url: String) {
        animationUrl = url
    }

    fun videoUrl(): String = videoUrl

    fun updateVideoUrl(url: String) {
        videoUrl = url
    }

    fun isVipImage(): Boolean = isVip

    fun updateVip(vip: Boolean) {
        isVip = vip
    }
}
