/*
 * Gson model of one interest: id, title and weight, defaulting to empty strings and zero.
 */
package DaldeVik

import com.google.gson.annotations.SerializedName

data class Interest(
    @SerializedName("interest_id") var interestId: String = "",
    @SerializedName("title") var title: String = "",

    @SerializedName("weight") val weight: Int = 0,
)
