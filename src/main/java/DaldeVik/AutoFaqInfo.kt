package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so missing JSON keys keep these empty values.
 */
data class AutoFaqInfo(
    @SerializedName("category")
    val category: String = "",

    @SerializedName("qas")
    val qas: List<AutoFaqQaInfo> = ArrayList()
)
