/*
 * Gson-mapped wrapper holding the list read from the JSON "faqs" key.
 */
package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserFaqListResponse(
    @SerializedName("faqs") val faqs: List<FaqInfo> = arrayListOf<FaqInfo>(),
): Serializable
