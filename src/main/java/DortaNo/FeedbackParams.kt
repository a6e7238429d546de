package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * email and extra are nullable, and Gson drops null fields from its output by default.
 */
data class FeedbackParams(
    @SerializedName("content")
    var content: String = "",
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("extra")
    var extra: String? = null
) {
    override fun toString(): String = "FeedbackParams(content=$content, emailUrl=$email, extra=$extra)"
}
