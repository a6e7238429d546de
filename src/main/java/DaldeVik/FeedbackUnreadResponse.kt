package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * A missing unread count reads as zero, and a missing banner reads as an empty string.
 */
data class FeedbackUnreadResponse(
    @SerializedName("unread") var unread: Int = 0,
    @SerializedName("feedback_banner") var feedbackBanner: String = ""
) {
    /** The names ChatConfigManager reads; the banner text becomes the feedback page's title. */
    val unreadCount: Int get() = unread
    val tip: String get() = feedbackBanner
}
