package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Suggested replies by kind of role: the chat page reads "gpt" for the default role, "man" and
 * "girl" by the role's gender.
 */
data class SuggestMessageResponse(
    @SerializedName("messages") val messages: Map<String, SuggestMessage> = mapOf()
) : Serializable
