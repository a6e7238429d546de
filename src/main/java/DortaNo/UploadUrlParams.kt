package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Asks /api/v1/upload/sign_url for an upload address. prefix names the kind of file ("feedback",
 * "user_avatar") and suffix its extension with the dot (".jpg"). Callers fill it through the two
 * setters.
 */
data class UploadUrlParams(
    @SerializedName("prefix")
    var prefix: String = "",
    @SerializedName("suffix")
    var suffix: String = ""
) {
    fun updatePrefix(prefix: String) {
        this.prefix = prefix
    }

    fun updateSuffix(suffix: String) {
        this.suffix = suffix
    }
}
