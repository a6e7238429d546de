package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The subscription page: the plans shown by default and those shown to a new user. Also shipped as
 * the asset iap_purchase_config.json, used until the server has answered once.
 */
data class PurchaseConfigResponse(
    @SerializedName("purchase_page_bean") val purchasePageBean: PageBean = PageBean()
) : Serializable {

    data class PageBean(
        @SerializedName("default") val default: Page = Page(),
        @SerializedName("new_user") val newUser: Page = Page()
    ) : Serializable

    data class Page(
        @SerializedName("purchase_list") val purchaseList: List<Plan> = arrayListOf()
    ) : Serializable

    /** type is "week", "month" or "year"; price is the amount in dollars as text. */
    data class Plan(
        @SerializedName("type") val type: String = "",
        @SerializedName("price") val price: String = ""
    ) : Serializable
}
