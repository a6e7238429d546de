package com.caldetec.chat.data.response

import DaldeVik.AutoFaqCategory
import com.google.gson.annotations.SerializedName

/**
 * The quick questions of the feedback page, one entry per category tab.
 */
data class AutoFaqListResponse(
    @SerializedName("data") val data: List<AutoFaqCategory> = arrayListOf()
)
