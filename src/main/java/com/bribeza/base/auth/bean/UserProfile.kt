package com.bribeza.base.auth.bean

import com.google.gson.annotations.SerializedName

/**
 * The profile kept with the signed-in user. LoginViewModel fills it from the Google or Facebook
 * profile of the sign-in answer; plat holds the sign-in platforms, first one first.
 */
data class UserProfile(
    @SerializedName("email") var email: String = "",
    @SerializedName("avatar") var avatar: String = "",
    @SerializedName("cat_name") var catName: String = "",
    @SerializedName("channel") var channel: String = "",
    @SerializedName("phone") var phone: String = "",
    @SerializedName("nickname") var nickname: String = "",
    @SerializedName("plat") var plat: List<String> = arrayListOf()
)
