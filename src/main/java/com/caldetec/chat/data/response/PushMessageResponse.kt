package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One entry per role that has something to say; MessageManager keeps only the first.
 */
data class PushMessageResponse(
    @SerializedName("messages") val messages: List<PushMessage> = arrayListOf()
) : Serializable
