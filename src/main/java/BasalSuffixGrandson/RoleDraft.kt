package BasalSuffixGrandson

import com.google.gson.annotations.SerializedName

/**
 * What the user has entered so far in the custom-role wizard, kept by RoleDraftRepository.
 */
data class RoleDraft(
    @SerializedName("role_name") var roleName: String = "",
    @SerializedName("avatar_url") var avatarUrl: String = "",
    @SerializedName("description") var description: String = "",
    @SerializedName("greeting") var greeting: String = "",
    @SerializedName("prompt") var prompt: String = "",
    @SerializedName("tag") var tag: String = "",
)
