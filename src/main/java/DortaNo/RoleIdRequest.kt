package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * The body naming one custom role by its id (role_id), as the custom-role delete request sends it.
 */
data class RoleIdRequest(
    @SerializedName("role_id")
    var roleId: String = ""
)
