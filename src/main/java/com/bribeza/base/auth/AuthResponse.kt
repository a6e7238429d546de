package com.bribeza.base.auth

import com.bribeza.base.auth.bean.UserProfile
import com.google.gson.annotations.SerializedName

/** The answer of the visitor sign-in: the new user's id, token and profile. */
data class AuthResponse(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("profile") val profile: UserProfile? = null
)
