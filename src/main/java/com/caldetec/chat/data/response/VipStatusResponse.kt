/*
 * Holds subscription status parsed by Gson from JSON; every property is a var with a default, so
 * absent keys keep defaults and callers may change fields after parsing.
 */
package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VipStatusResponse(
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("product_id")
    var productId: String = "",
    @SerializedName("start")
    var startTime: Long = 0,
    @SerializedName("expire")
    var expireTime: Long = 0,
    @SerializedName("auto_renewing")
    var autoRenewing: Int = 0,
    @SerializedName("request_time")
    var requestTime: Long = 0,
    @SerializedName("period_type")
    var periodType: String = "",
    @SerializedName("purchase_state")
    var purchaseState: Int = 0,
    @SerializedName("in_grace_period")
    var inGracePeriod: Int = 0,
    @SerializedName("is_trial_period")
    var isTrialPeriod: Int = 0,
    @SerializedName("is_vip")
    var isVip: Boolean = false,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("platform")
    var platform: Int = 0,
    @SerializedName("use_vip_server")
    var useVipServer: Boolean = false,
    @SerializedName("disable_ad")
    var disableAd: Boolean = false,
    @SerializedName("vip_level")
    var vipLevel: Int = 0
): Serializable
