package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Asks /api/v1/chat/user/role/push_message whether any of these roles has something to say on its
 * own. Callers add the role ids to roleIds.
 */
data class AutoMessageParams(
    @SerializedName("role_ids")
    var roleIds: MutableList<String> = mutableListOf()
)
