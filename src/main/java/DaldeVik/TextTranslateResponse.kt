/*
 * Maps JSON "from_lang", "to_lang" and "text"; only text is public, and all default to empty
 * strings.
 */
package DaldeVik

import com.google.gson.annotations.SerializedName

data class TextTranslateResponse(
    @SerializedName("from_lang")
    private val fromLang: String = "",

    @SerializedName("to_lang")
    private val toLang: String = "",

    @SerializedName("text")
    val text: String = ""
)
