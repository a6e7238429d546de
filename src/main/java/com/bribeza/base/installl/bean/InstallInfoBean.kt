package com.bribeza.base.installl.bean

import com.google.gson.annotations.SerializedName

/** An install's attribution: its channels and utm campaign fields; any may be missing. */
data class InstallInfoBean(
    @SerializedName("cnl") var cnl: String? = null,
    @SerializedName("p_cnl") var pCnl: String? = null,
    @SerializedName("utm_source") var utmSource: String? = null,
    @SerializedName("utm_campaign") var utmCampaign: String? = null,
    @SerializedName("utm_medium") var utmMedium: String? = null,
    @SerializedName("utm_medium_name") var utmMediumName: String? = null,
    @SerializedName("utm_content") var utmContent: String? = null,
    @SerializedName("utm_country") var utmCountry: String? = null,
    @SerializedName("utm_creative_id") var utmCreativeId: String? = null,
)
