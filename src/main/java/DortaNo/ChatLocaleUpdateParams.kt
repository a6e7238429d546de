package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Gson can build this even when the locale key is absent.
 */
data class ChatLocaleUpdateParams(
    @SerializedName("locale")
    var locale: String = ""
) {
    override fun toString(): String = "ChatLocaleUpdateParams(locale=$locale)"

    /** The locale, read back when the request map is built. */
    fun localeValue(): String = locale
}
