package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One message of the customer-service thread. An empty text means an image message. messageType
 * "user" is the user's own; anything else came from support.
 */
data class FeedbackMessage(
    @SerializedName("text") val text: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("message_type") val messageType: String = ""
) : Serializable
