package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * If the key is absent, authorizeUrl is an empty string rather than null.
 */
data class PayAuthorizeResponse(
    @SerializedName("authorize_url") var authorizeUrl: String = ""
)
