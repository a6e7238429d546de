package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Messages a role sends on its own. preview is a photo URL, empty when there is no photo.
 */
data class PushMessage(
    @SerializedName("role_id") val roleId: String = "",
    @SerializedName("messages") val messages: List<String> = arrayListOf(),
    @SerializedName("preview") val preview: String = ""
) : Serializable
