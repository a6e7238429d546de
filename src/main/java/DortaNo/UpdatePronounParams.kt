package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * A user update that changes only the pronoun code, under the key ChatUserUpdateParams uses.
 * The code is the option picked in PronounSelectDialog, which also filters the recommended roles.
 */
data class UpdatePronounParams(
    @SerializedName("pronoun")
    var pronoun: Int = 0
) {
    fun updatePronoun(pronoun: Int) {
        this.pronoun = pronoun
    }
}
