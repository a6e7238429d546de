package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * If the key is absent, authorizeUrl is an empty string rather than null.
 */
data class PayUrlResponse(
    @SerializedName("authorize_url") var authorizeUrl: String = ""
) {
    /** The name the web purchase page reads before it opens the page. */
    val url: String get() = authorizeUrl
}
