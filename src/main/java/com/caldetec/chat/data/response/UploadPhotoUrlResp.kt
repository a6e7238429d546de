package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The photo form of the sign_url answer: accessUrl is the address the stored photo is read from.
 */
data class UploadPhotoUrlResp(
    @SerializedName("upload_url") val uploadUrl: String = "",
    @SerializedName("access_url") val accessUrl: String = ""
) : Serializable
