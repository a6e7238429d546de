package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Tells the server that a role changed for this user. RewardUtil sends vip false once an ad has
 * unlocked the role.
 */
data class UpdateRoleParams(
    @SerializedName("role_id")
    var roleId: String = "",
    @SerializedName("role_name")
    var roleName: String = "",
    @SerializedName("vip")
    var vip: Boolean = false
) {
    fun updateRoleId(roleId: String) {
        this.roleId = roleId
    }

    fun updateRoleName(roleName: String) {
        this.roleName = roleName
    }

    fun updateVip(vip: Boolean) {
        this.vip = vip
    }
}
