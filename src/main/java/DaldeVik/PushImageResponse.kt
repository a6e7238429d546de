/*
 * Wraps the PushImageInfo parsed from the JSON key "image".
 */
package DaldeVik

import com.caldetec.chat.data.response.PushImageInfo
import com.google.gson.annotations.SerializedName

data class PushImageResponse(
    @SerializedName("image")
    val image: PushImageInfo = PushImageInfo()
)
