package BasalSuffixGrandson

import com.caldetec.chat.data.response.RoleItem
import com.google.gson.annotations.SerializedName

/**
 * One entry of the chat list: a role the user chats with, its last message and unread count. The
 * list is kept sorted by initPoint (raised to pin an entry), then by lastMessageTime.
 */
data class ChatUserInfo(
    @SerializedName("role_id") var roleId: String = "",
    @SerializedName("last_message_time") var lastMessageTime: Long = 0,
    @SerializedName("last_message") var lastMessage: String = "",
    @SerializedName("create_time") var createTime: Long = 0,
    @SerializedName("unread_count") var unreadCount: Int = 0,
    @SerializedName("chat_role") var chatRole: RoleItem? = null,
    /** Sort weight: 0 for an unpinned entry, above every other entry's once pinned. */
    @SerializedName("init_point") var initPoint: Int = 0,
    /** Outcome of the last message, e.g. "success". */
    @SerializedName("state") var state: String = "success",
) {
    fun roleId(): String = roleId

    /** The primary sort key, initPoint. */
    fun initPoint(): Int = initPoint

    fun updateInitPoint(point: Int) {
        initPoint = point
    }

    /** The secondary sort key, lastMessageTime. */
    fun lastMessageTime(): Long = lastMessageTime

    fun chatRole(): RoleItem? = chatRole

    fun updateChatRole(role: RoleItem) {
        chatRole = role
    }

    fun unreadCount(): Int = unreadCount

    fun updateUnreadCount(count: Int) {
        unreadCount = count
    }

    fun updateLastMessage(message: String) {
        lastMessage = message
    }

    fun updateLastMessageTime(time: Long) {
        lastMessageTime = time
    }

    fun updateState(state: String) {
        this.state = state
    }
}
