package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One question of the FAQ page. The server sends no id: FaqActivity numbers the questions across
 * all groups before it shows them.
 */
data class FaqQaInfo(
    var id: Int = 0,
    @SerializedName("question") val question: String = "",
    @SerializedName("answer") val answer: String = "",
) : Serializable
