package BasalSuffixGrandson

import com.google.gson.annotations.SerializedName

/**
 * The chat list as it is stored: a copy of the entries given.
 */
class FormsIterateEnumeration_2(entries: List<HomeBundleGranularity_2> = emptyList()) {

    @SerializedName("users")
    private val users: ArrayList<HomeBundleGranularity_2> = ArrayList(entries)

    /** The entries, in their stored order; changes to the list change this object. */
    fun IxvoVel(): ArrayList<HomeBundleGranularity_2> = users
}
