/*
 * Gson model of one question with its answer and keyword lists; only question is public, and every
 * field has an empty default.
 */
package DaldeVik

import com.google.gson.annotations.SerializedName

data class AutoFaqQaInfo(
    @SerializedName("question")
    val question: String = "",

    @SerializedName("answer")
    private val answer: String = "",

    @SerializedName("answer_keywords")
    private val answerKeywords: List<String> = ArrayList(),

    @SerializedName("question_keywords")
    private val questionKeywords: List<String> = ArrayList()
)
