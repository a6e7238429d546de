package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * The is_new_user value arrives as a number, not a boolean. Any profile missing from the response
 * stays null.
 */
data class ChatSignResponse(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("is_new_user") val isNewUser: Int = 0,
    @SerializedName("google") val google: UserProfile? = null,
    @SerializedName("facebook") val facebook: UserProfile? = null
)
