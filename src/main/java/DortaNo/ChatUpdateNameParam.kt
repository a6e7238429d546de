package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * With all defaults, Gson can construct this with no arguments, and name keeps its default when
 * the key is missing.
 */
data class ChatUpdateNameParam(
    @SerializedName("name")
    var name: String = ""
) {
    override fun toString(): String = "ChatUpdateNameParam(name=$name)"
}
