package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * The common parameters added to every request. ElonChatApplication turns them into a map through
 * JSON, then sends each empty string as "empty". The install fields stay empty unless the install
 * has a utm source; uid and token stay empty until someone is signed in.
 */
data class ClusterParams(
    @SerializedName("device_id")
    var deviceId: String = "",
    @SerializedName("user_agent")
    var userAgent: String = "",
    @SerializedName("cnl")
    var cnl: String = "",
    @SerializedName("p_cnl")
    var pCnl: String = "",
    @SerializedName("utm_source")
    var utmSource: String = "",
    @SerializedName("utm_campaign")
    var utmCampaign: String = "",
    @SerializedName("utm_medium")
    var utmMedium: String = "",
    @SerializedName("utm_medium_name")
    var utmMediumName: String = "",
    @SerializedName("utm_content")
    var utmContent: String = "",
    @SerializedName("utm_country")
    var utmCountry: String = "",
    @SerializedName("utm_creative_id")
    var utmCreativeId: String = "",
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("token")
    var token: String = "",
    /** Whatever BaseUtil.commonParams() gives; Gson writes it as it is. */
    @SerializedName("common_params")
    var commonParams: Any? = null
)
