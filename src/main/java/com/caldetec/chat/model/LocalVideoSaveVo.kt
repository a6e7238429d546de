/*
 * Holds a string-to-string map read and written under the JSON key video_url_file, starting empty.
 */
package com.caldetec.chat.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LocalVideoSaveVo(
    @SerializedName("video_url_file")
    var videoUrlFileMap: MutableMap<String, String> = mutableMapOf()
) : Serializable
