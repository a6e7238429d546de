package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * The photo form of the sign_url request: dir takes the place of BuiltCosmicChildren_2's prefix
 * (for example "user_role"), suffix is the extension with the dot.
 */
data class DoEditorsRegistered_2(
    @SerializedName("dir")
    var dir: String = "",
    @SerializedName("suffix")
    var suffix: String = ""
)
