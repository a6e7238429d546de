/*
 * Describes one account by type, bound and logged-in flags and email; only type is read-only once
 * built.
 */
package com.caldetec.chat.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccountLoginInfo(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("is_bind")
    var isBind: Boolean = false,
    @SerializedName("is_login")
    var isLogin: Boolean = false,
    @SerializedName("email")
    var email: String = "",
) : Serializable
