package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * pronoun and gender are plain Ints defaulting to 0, so once serialized an unset value looks the
 * same as code 0. No field is nullable, so every key is always sent.
 */
data class ChatUserUpdateParams(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("interests")
    var interests: MutableList<String> = mutableListOf(),
    @SerializedName("pronoun")
    var pronoun: Int = 0,
    @SerializedName("gender")
    var gender: Int = 0,
    @SerializedName("role_id")
    var roleId: String = "",
    @SerializedName("role_name")
    var roleName: String = "",
    @SerializedName("role_image")
    var roleImage: String = "",
    @SerializedName("is_first_open")
    var isFirstOpen: Boolean = false,
    @SerializedName("locale")
    var locale: String = ""
) {
    override fun toString(): String =
        "ChatUserUpdateParams(name=$name, interests=$interests, pronoun=$pronoun, gender=$gender, " +
            "roleId=$roleId, roleName=$roleName, roleImage=$roleImage, isFirstOpen=$isFirstOpen, locale=$locale)"
}
