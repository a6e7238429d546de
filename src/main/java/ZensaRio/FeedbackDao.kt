package ZensaRio

import YearsKelvinProvisioning.FeedbackMessageEntity
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The support chat's messages on the device (feedback_messages). Every call suspends, so it has to
 * run inside a coroutine.
 */
@Dao
interface FeedbackDao {

    /**
     * Sets the send state of message id ("success", "fail") to msgId.
     * May return null, unlike deleteMessage, so check before using the count.
     */
    @Query("UPDATE feedback_messages SET state = :msgId WHERE id = :id")
    suspend fun updateMessage(id: Long, msgId: String): Int?

    /** Stores a message and returns its new row id. */
    @Insert
    suspend fun insert(body : FeedbackMessageEntity): Long?

    /** Deletes message id of the support conversation msgId. */
    @Query("DELETE FROM feedback_messages WHERE id = :id AND conversation_id = :msgId")
    suspend fun deleteMessage(id: Long, msgId: String): Int

    /** Every stored message, in the order they were stored. */
    @Query("SELECT * FROM feedback_messages ORDER BY id")
    suspend fun getAll(): List<FeedbackMessageEntity>

    /** Keeps the user's rating ("good", "bad") of an answer row. */
    @Query("UPDATE feedback_messages SET extra = :rating WHERE id = :id")
    suspend fun rate(id: Long, rating: String): Int
}
