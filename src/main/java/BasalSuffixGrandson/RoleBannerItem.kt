package BasalSuffixGrandson

/**
 * One page of a role's background carousel: an avatar image (with the animation paired to it), or
 * a saved video.
 */
data class RoleBannerItem(
    var imageUrl: String = "",
    var isVip: Boolean = false,
    var videoUrl: String = "",
    var animationUrl: String = "",
) {
    fun imageUrl(): String = imageUrl

    fun isVipItem(): Boolean = isVip

    fun videoUrl(): String = videoUrl

    fun animationUrl(): String = animationUrl

    fun updateAnimationUrl(url: String) {
        animationUrl = url
    }
}

/** The picture a tap on this page saves: its image, or the saved video's address. */
fun RoleBannerItem.photoUrl(): String = imageUrl.ifEmpty { videoUrl }

/** The animation played behind this page; "" when it has none. */
fun RoleBannerItem.videoModelUrl(): String = animationUrl
