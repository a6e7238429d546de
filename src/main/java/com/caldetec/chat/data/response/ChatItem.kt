package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One part of a chat message. type is "text", "img" or "video"; content is the text or the URL.
 * Stored in the database as a JSON list by ChatJsonConverter.
 */
data class ChatItem(
    @SerializedName("type") val type: String = "",
    @SerializedName("content") var content: String = ""
) : Serializable
