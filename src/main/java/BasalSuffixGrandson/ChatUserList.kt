package BasalSuffixGrandson

import com.google.gson.annotations.SerializedName

/**
 * The chat list as it is stored: a copy of the entries given.
 */
class ChatUserList(entries: List<ChatUserInfo> = emptyList()) {

    @SerializedName("users")
    private val users: ArrayList<ChatUserInfo> = ArrayList(entries)

    /** The entries, in their stored order; changes to the list change this object. */
    fun getUsers(): ArrayList<ChatUserInfo> = users
}
