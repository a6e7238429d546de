/*
 * Gson model wrapping the interests array as a mutable list, empty by default.
 */
package DaldeVik

import com.google.gson.annotations.SerializedName

data class InterestListResponse(
    @SerializedName("interests") val interests: MutableList<Interest> = mutableListOf()
)
