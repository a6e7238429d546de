package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A photo a role sends. The chat stores preview as the image message's content; the full photo is
 * the same URL without "_preview".
 */
data class PushImageInfo(
    @SerializedName("preview") val preview: String = ""
) : Serializable
