package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The custom role as the server saved it, with its id and the uploaded image URLs.
 */
data class AddCustomRoleResponse(
    @SerializedName("role") val role: RoleItem = RoleItem()
) : Serializable
