package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * A missing "interests" key yields an empty mutable list, never null.
 */
data class SpinPostalDiscretionary_2(
    @SerializedName("interests") val interests: MutableList<Interest> = mutableListOf()
)
