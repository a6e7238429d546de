package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * The default empty list serializes as [], not as a missing key.
 */
data class SyncCustomRoleParams(
    @SerializedName("role_ids")
    var roleIds: MutableList<String> = mutableListOf()
) {
    override fun toString(): String = "SyncCustomRoleParams(roleIds=$roleIds)"

    /** The live list; callers add ids to it. */
    fun roleIdList(): MutableList<String> = roleIds
}
