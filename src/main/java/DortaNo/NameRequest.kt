package DortaNo

import com.google.gson.annotations.SerializedName

/** The new display name for /api/v1/chat/user/update. */
class NameRequest {
    @SerializedName("name")
    private var name: String = ""

    fun setName(name: String) {
        this.name = name
    }
}
