package com.caldetec.chat.data.request

import com.google.gson.annotations.SerializedName

/**
 * What the user wants one role to remember about them.
 */
data class RoleMemoryParams(
    @SerializedName("role_id")
    var roleId: String = "",
    @SerializedName("role_memory")
    var roleMemory: String = ""
)
