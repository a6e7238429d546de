package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * The photo form of the sign_url request: dir takes the place of UploadUrlParams's prefix
 * (for example "user_role"), suffix is the extension with the dot.
 */
data class UploadPhotoUrlParams(
    @SerializedName("dir")
    var dir: String = "",
    @SerializedName("suffix")
    var suffix: String = ""
)
