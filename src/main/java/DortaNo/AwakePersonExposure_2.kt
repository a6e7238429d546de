package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * The Google ID token for /api/v1/login/google, the counterpart of HomeRematchMetering_2's ftoken.
 */
data class AwakePersonExposure_2(
    @SerializedName("gtoken")
    var gtoken: String = ""
)
