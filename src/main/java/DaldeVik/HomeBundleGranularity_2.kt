package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * The is_new_user value arrives as a number, not a boolean. Any profile missing from the response
 * stays null.
 */
data class HomeBundleGranularity_2(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("is_new_user") val isNewUser: Int = 0,
    @SerializedName("google") val google: RanInvalidTerminated_2? = null,
    @SerializedName("facebook") val facebook: RanInvalidTerminated_2? = null
) {
    /** uid, under the name LoginViewModel calls. */
    fun FormsIterateEnumeration(): String = uid

    fun HomeBundleGranularity(): String = token

    /** The Google profile; null after a Facebook sign-in. */
    fun GramsTransitFeedback(): RanInvalidTerminated_2? = google

    /** The Facebook profile; null after a Google sign-in. */
    fun IxvoVel(): RanInvalidTerminated_2? = facebook
}
