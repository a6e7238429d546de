package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so missing JSON keys keep these empty values.
 */
data class AutoFaqCategory(
    @SerializedName("category")
    val category: String = "",

    @SerializedName("qas")
    val qas: List<AutoFaqQaInfo> = ArrayList()
) {
    /** The questions of this category, as FeedbackListAdapter shows them under its tab. */
    fun questions(): List<AutoFaqQaInfo> = qas
}
