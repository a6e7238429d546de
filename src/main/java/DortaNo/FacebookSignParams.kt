package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON key, so renaming the property leaves the wire format unchanged.
 */
data class FacebookSignParams(
    @SerializedName("ftoken")
    var ftoken: String = ""
) {
    override fun toString(): String = "FacebookSignParams(ftoken=$ftoken)"
}
