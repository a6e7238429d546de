package ZensaRio

import YearsKelvinProvisioning.ChatConversation
import YearsKelvinProvisioning.ChatMessageInfo
import YearsKelvinProvisioning.ConversationWithMessages
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.caldetec.chat.data.response.ChatItem

/**
 * Local chat storage for rooms, messages and records. Every call suspends, so it has to run inside
 * a coroutine.
 */
@Dao
interface ChatDao {

    /** Deletes the messages with these row ids (a room here is one message row). */
    @Query("DELETE FROM chat_message_info WHERE id IN (:rooms)")
    suspend fun deleteRooms(rooms: ArrayList<Long>) : Int

    /** Replaces the parts of message id, as when the user edits a reply. */
    @Query("UPDATE chat_message_info SET content = :msgList WHERE id = :id")
    suspend fun updateRoomMessages(id: Long, msgList : ArrayList<ChatItem>): Int

    /** Deletes every conversation. */
    @Query("DELETE FROM t_chat_conversation")
    suspend fun clearRooms(): Int

    /** Deletes every message. */
    @Query("DELETE FROM chat_message_info")
    suspend fun clearMessages() : Int

    /** Stores a message and returns its new row id. */
    @Insert
    suspend fun insertRoom(item: ChatMessageInfo)
            : Long?

    /** Deletes message targetId while it still carries the server id msgId ('' before it has one). */
    @Query("DELETE FROM chat_message_info WHERE id = :targetId AND message_id = :msgId")
    suspend fun deleteMessage(targetId: Long, msgId: String): Int

    /** Stores a conversation and returns its new row id. */
    @Insert
    suspend fun insertRecord(item : ChatConversation): Long?

    /** Sets when the locked photo or video of message id was first shown (photo_create_time). */
    @Query("UPDATE chat_message_info SET photo_create_time = :reportStatus WHERE id = :id")
    suspend fun updateReportStatus(id: Long, reportStatus: Long) : Int

    /** Writes the server's id msgId onto message id. */
    @Query("UPDATE chat_message_info SET message_id = :msgId WHERE id = :id")
    suspend fun updateMessage(id: Long, msgId: String) : Int

    /** The conversations of the role whose id is type, newest first. */
    @Query("SELECT * FROM t_chat_conversation WHERE role_id = :type ORDER BY id DESC")
    suspend fun getRecords(type : String) : List<ChatConversation>

    /** The conversations of the role whose id is dataID, oldest first, each with its messages. */
    @Transaction
    @Query("SELECT * FROM t_chat_conversation WHERE role_id = :dataID ORDER BY id")
    suspend fun getItems(dataID : String) : List<ConversationWithMessages>

    /**
     * Deletes the messages of the conversation whose id is roomId.
     * Unlike the other deletes, this one may return null, so callers must handle a missing count.
     */
    @Query("DELETE FROM chat_message_info WHERE conversation_id = :roomId")
    suspend fun deleteRoom(roomId: String): Int?

    /** Marks the locked photo or video of message id as expired. */
    @Query("UPDATE chat_message_info SET status = 'expire' WHERE id = :id")
    suspend fun updateRoom(id: Long): Int
    // ----- The chat page's calls (ConversationViewModel and its helpers) -----

    /** Sets the status of message id. */
    @Query("UPDATE chat_message_info SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: Long, status: String): Int

    /** Deletes the messages of every conversation of the role roleId. */
    @Query("DELETE FROM chat_message_info WHERE conversation_id IN (SELECT conversation_id FROM t_chat_conversation WHERE role_id = :roleId)")
    suspend fun deleteRoleMessages(roleId: String): Int

    /** Deletes the conversations of the role roleId. */
    @Query("DELETE FROM t_chat_conversation WHERE role_id = :roleId")
    suspend fun deleteRoleRecords(roleId: String): Int
}
