package BasalSuffixGrandson

import com.google.gson.annotations.SerializedName

/**
 * Every role's chat background (RoleBackground), by role id, as it is stored.
 */
class RoleBackgroundSettings(
    @SerializedName("saved_settings")
    val savedSettings: MutableMap<String, RoleBackground> = HashMap(),
) {
    /** The backgrounds by role id; changes to the map change this object. */
    fun backgroundsByRoleId(): MutableMap<String, RoleBackground> = savedSettings
}
