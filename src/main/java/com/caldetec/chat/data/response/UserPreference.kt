/*
 * Holds a user's profile settings parsed by Gson; every parameter has a default, so absent JSON
 * keys keep those defaults.
 */
package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserPreference(
    @SerializedName("name") val name: String = "",
    @SerializedName("language") val language: String = "",
    @SerializedName("pronouns") val pronouns: Int = 0,
    @SerializedName("gender") val gender: Int = 0,
    @SerializedName("avatar_url") val avatarUrl: String = "",
    @SerializedName("interests") val interests: List<String> = arrayListOf<String>(),
    @SerializedName("favorite_roles") val favoriteRoles: List<String> = arrayListOf<String>()
): Serializable
