package BasalSuffixGrandson

import com.google.gson.annotations.SerializedName

/**
 * Every role's chat background (InsPascalSpectral_2), by role id, as it is stored.
 */
class NodesGuidedHorizontally_2(
    @SerializedName("saved_settings")
    val savedSettings: MutableMap<String, InsPascalSpectral_2> = HashMap(),
) {
    /** The backgrounds by role id; changes to the map change this object. */
    fun IxvoVel(): MutableMap<String, InsPascalSpectral_2> = savedSettings
}
