package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * What /api/v1/chat/user/update changes of the user: the profile the setup wizard gathered. gender
 * is the user's own (a Gender value), pronoun who the user likes (the roles recommended), roleId
 * the role picked ("" sends none).
 */
class UpdateUserParams {
    @SerializedName("name")
    var nickname: String = ""
    @SerializedName("gender")
    var gender: Int = 0
    @SerializedName("pronoun")
    var pronoun: Int = 0
    @SerializedName("avatar_url")
    var avatar: String = ""
    @SerializedName("age")
    var age: Int = 0
    @SerializedName("is_visible")
    var isVisible: Boolean = true
    @SerializedName("uid")
    var userId: String = ""
    @SerializedName("role_id")
    var roleId: String = ""
}
