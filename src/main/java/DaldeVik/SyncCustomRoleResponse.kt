/*
 * Reads the JSON integer "modified" into a private field defaulting to 0.
 */
package DaldeVik

import com.google.gson.annotations.SerializedName

data class SyncCustomRoleResponse(
    @SerializedName("modified")
    private val modified: Int = 0
)
