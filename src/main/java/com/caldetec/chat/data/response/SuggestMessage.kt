package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Two pools of ready-made replies the user can tap. The lists are mutable because the chat page
 * merges several entries into one.
 */
data class SuggestMessage(
    @SerializedName("one") val one: MutableList<String> = mutableListOf(),
    @SerializedName("two") val two: MutableList<String> = mutableListOf()
) : Serializable
