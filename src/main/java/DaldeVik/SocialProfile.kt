package DaldeVik

import com.google.gson.annotations.SerializedName

/**
 * The is_visitor value arrives as a string, not a boolean. Every absent key becomes an empty
 * string.
 */
data class SocialProfile(
    @SerializedName("nickname") val nickname: String = "",
    @SerializedName("avatar") val avatar: String = "",
    @SerializedName("phone") var phone: String = "",
    @SerializedName("plat") var plat: String = "",
    @SerializedName("mail") var mail: String = "",
    @SerializedName("is_visitor") var isVisitor: String = "",
    @SerializedName("cnl") var cnl: String = "",
    @SerializedName("ct") var ct: String = "",
    @SerializedName("cat_name") var catName: String = ""
) {
    // The names LoginViewModel reads when it copies this into the saved user profile.
    fun email(): String = mail
    fun avatarUrl(): String = avatar
    fun categoryName(): String = catName
    fun channel(): String = cnl
    fun phoneNumber(): String = phone
    fun nickname(): String = nickname
    fun platform(): String = plat
}
