package DortaNo

import com.google.gson.annotations.SerializedName

/**
 * Text for /api/v1/conversation/translate. The keys match the answer, DaldeVik.TextTranslateResponse.
 */
data class TextTranslateParams(
    @SerializedName("text")
    var text: String = "",
    @SerializedName("to_lang")
    var toLang: String = ""
)
