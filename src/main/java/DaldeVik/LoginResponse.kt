package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * The is_new_user value arrives as a number, not a boolean. Any profile missing from the response
 * stays null.
 */
data class LoginResponse(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("is_new_user") val isNewUser: Int = 0,
    @SerializedName("google") val google: SocialProfile? = null,
    @SerializedName("facebook") val facebook: SocialProfile? = null
) {
    /** uid, under the name LoginViewModel calls. */
    fun userId(): String = uid

    fun authToken(): String = token

    /** The Google profile; null after a Facebook sign-in. */
    fun googleProfile(): SocialProfile? = google

    /** The Facebook profile; null after a Google sign-in. */
    fun facebookProfile(): SocialProfile? = facebook
}
