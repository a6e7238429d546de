package com.caldetec.chat.data.request

import com.google.gson.annotations.SerializedName

/**
 * Creates a custom role (empty roleId) or updates one. gender goes out as the Gender value in
 * text; roleIcon and roleAvatars are URLs already uploaded, in the order the user chose.
 */
data class AddCustomRoleParams(
    @SerializedName("role_id")
    var roleId: String = "",
    @SerializedName("role_name")
    var roleName: String = "",
    @SerializedName("role_system")
    var roleSystem: String = "",
    @SerializedName("prologue")
    var prologue: String = "",
    @SerializedName("gender")
    var gender: String = "",
    @SerializedName("role_icon")
    var roleIcon: String = "",
    @SerializedName("role_avatars")
    var roleAvatars: MutableList<String> = mutableListOf()
)
