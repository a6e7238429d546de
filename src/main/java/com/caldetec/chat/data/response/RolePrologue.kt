package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * What a role says before the user does: a greeting, and optionally a photo and a video. preview
 * is the small form of the photo; the full photo has the same URL without "_preview".
 */
data class RolePrologue(
    @SerializedName("text") var text: String = "",
    @SerializedName("preview") val preview: String = "",
    @SerializedName("video") val video: String = ""
) : Serializable
