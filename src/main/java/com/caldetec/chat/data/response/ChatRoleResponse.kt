package com.caldetec.chat.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A role list (all roles, recommended roles or the user's custom roles). chatList is an ArrayList
 * that callers filter in place and hand straight to LiveData.
 */
data class ChatRoleResponse(
    @SerializedName("chat_list") val chatList: ArrayList<RoleItem> = arrayListOf()
) : Serializable
