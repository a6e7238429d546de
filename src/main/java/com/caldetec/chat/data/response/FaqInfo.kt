package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One group of the FAQ page.
 */
data class FaqInfo(
    @SerializedName("category") val category: String = "",
    @SerializedName("qas") val qas: List<FaqQaInfo> = arrayListOf()
) : Serializable
