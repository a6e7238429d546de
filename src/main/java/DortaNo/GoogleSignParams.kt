package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * The Google ID token for /api/v1/login/google, the counterpart of FacebookSignParams's ftoken.
 */
data class GoogleSignParams(
    @SerializedName("gtoken")
    var gtoken: String = ""
)
