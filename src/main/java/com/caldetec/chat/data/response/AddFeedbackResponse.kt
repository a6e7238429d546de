package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The automatic answer to a message sent to support; empty when there is none.
 */
data class AddFeedbackResponse(
    @SerializedName("assistant") val assistant: String = ""
) : Serializable
