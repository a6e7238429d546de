package YearsKelvinProvisioning

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One message of the support chat (the feedback page), a row of feedback_messages. sender is
 * "user", "server" or "rate" (the row asking the user to rate the answer); typeNumber 0 for text,
 * 1 for a photo (text is then its URL), 11 for the list of common questions; status "empty" while
 * sending, then "success" or "fail". extra keeps the user's rating of the answer ("good", "bad",
 * '' when not rated). ChatDataBase names this class FeedBackMessage.
 */
@Entity(tableName = "feedback_messages", indices = [Index("conversation_id")])
class FeedbackMessageEntity(
    @ColumnInfo(name = "conversation_id", defaultValue = "''") var conversationId: String = "",
    @ColumnInfo(name = "message", defaultValue = "''") var text: String = "",
    @ColumnInfo(name = "from", defaultValue = "''") var sender: String = "",
    @ColumnInfo(name = "type", defaultValue = "0") var typeNumber: Int = 0,
    @ColumnInfo(name = "state", defaultValue = "''") var status: String = "",
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "extra", defaultValue = "''")
    var extra: String = ""

    @ColumnInfo(name = "create_time", defaultValue = "0")
    var createTime: Long = System.currentTimeMillis()

    // The names FeedbackListAdapter reads and writes by.
    fun rowId(): Long = id
    fun rating(): String = extra
    fun updateRating(rating: String) {
        extra = rating
    }
    fun updateStatus(state: String) {
        status = state
    }
}
