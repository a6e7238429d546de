package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The customer-service messages newer than the requested last_ts, and whether the thread is
 * marked solved. A failed request is shown as an empty one.
 */
data class FeedbackListResponse(
    @SerializedName("messages") val messages: List<FeedbackMessage> = arrayListOf(),
    @SerializedName("is_solved") val isSolved: Boolean = false
) : Serializable
