package com.bribeza.base.auth

import com.bribeza.base.auth.bean.UserProfile
import com.google.gson.annotations.SerializedName

/**
 * The visitor account the server makes on first start. BaseAuthManager stores all three as the
 * current user, logged in with "visitor".
 */
data class AuthResponse(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("token") val token: String = "",
    @SerializedName("profile") val profile: UserProfile? = null
)
