package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One character. The same class is stored locally as JSON, so the flags the app sets itself
 * (customRole after a custom-role fetch, vip cleared after an ad unlock) survive a restart.
 * gender is a Gender value; interests holds interest ids.
 */
data class RoleItem(
    @SerializedName("role_id") val roleId: String = "",
    @SerializedName("role_name") var roleName: String = "",
    @SerializedName("role_icon") var roleIcon: String = "",
    @SerializedName("role_system") var roleSystem: String = "",
    @SerializedName("gender") var gender: Int = 0,
    @SerializedName("prologue") val prologue: RolePrologue = RolePrologue(),
    @SerializedName("role_avatars") var roleAvatars: ArrayList<String> = arrayListOf(),
    @SerializedName("vip_role_avatars") var vipRoleAvatars: ArrayList<String> = arrayListOf(),
    @SerializedName("role_animations") var roleAnimations: ArrayList<String> = arrayListOf(),
    @SerializedName("vip_role_animations") var vipRoleAnimations: ArrayList<String> = arrayListOf(),
    @SerializedName("role_memory") var roleMemory: String = "",
    @SerializedName("interests") val interests: List<String> = arrayListOf(),
    @SerializedName("vip") var vip: Boolean = false,
    @SerializedName("is_nsfw") val isNsfw: Boolean = false,
    @SerializedName("custom_role") var customRole: Boolean = false
) : Serializable {
    /** True while the role needs VIP or an ad unlock. */
    val isVip: Boolean get() = vip

    val isCustomRole: Boolean get() = customRole
}
