package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * False when the server no longer counts the token as signed in; the app then logs out.
 */
data class CheckLoginStateResponse(
    @SerializedName("is_login") val isLogin: Boolean = false
) : Serializable
