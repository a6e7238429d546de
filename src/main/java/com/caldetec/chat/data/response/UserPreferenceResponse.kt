/*
 * Envelope for the JSON "preference" object; null when the response omits it.
 */
package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserPreferenceResponse(
    @SerializedName("preference") val preference: UserPreference? = null
): Serializable
