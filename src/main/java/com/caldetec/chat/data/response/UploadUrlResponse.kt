package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Where to PUT a file (upload_url) and where it can be read once stored (view_url). Callers read
 * the snake_case names.
 */
data class UploadUrlResponse(
    @SerializedName("upload_url") val upload_url: String = "",
    @SerializedName("view_url") val view_url: String = ""
) : Serializable
