package YearsKelvinProvisioning

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.caldetec.chat.data.response.ChatItem
import java.util.Date

/**
 * One row of the chat page, stored in chat_message_info. type says what it is: "user" (the
 * user's question), "server" (a reply), "preset" (the role's prologue), "auto_greeting" (a pushed
 * message), "photo", "video"; the page also shows "wait", "new_conversation" and "retry_response"
 * rows that are never stored. status is "success", "fail", "generating", "wait", or for a photo or
 * video "empty" (still locked), "expire". content holds the parts (text, image or video URL), kept
 * as JSON by ChatJsonConverter. id is the local row, set from the insert; messageId the id the
 * server gave the message, written later. ChatDataBase names this class ChatMessageInfoItem,
 * MessageManager ChatMessageInfo, ConversationChatAdapter ChatMessage.
 */
@Entity(tableName = "chat_message_info", indices = [Index("conversation_id")])
class ChatMessageInfo(
    @ColumnInfo(name = "conversation_id") var conversationId: String = "",
    @ColumnInfo(name = "content") var content: ArrayList<ChatItem> = arrayListOf(),
    @ColumnInfo(name = "status") var status: String = "",
    @ColumnInfo(name = "type") var type: String = "",
    /** The question a reply answers, which a retry or a regenerate sends again. */
    @ColumnInfo(name = "prev_question") var prevQuestion: String = "",
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /** Added in version 6; rows from before it have ''. */
    @ColumnInfo(name = "message_id", defaultValue = "''")
    var messageId: String = ""

    /**
     * When a locked photo or video was first shown, in millis; its viewing time counts from here.
     * Added in version 5; older rows have 0.
     */
    @ColumnInfo(name = "photo_create_time", defaultValue = "0")
    var photoCreateTime: Long = 0

    @ColumnInfo(name = "create_time")
    var createTime: Date = Date()

    // The names ConversationViewModel and ConversationChatActivity read and write by.
    fun rowId(): Long = id
    fun updatePhotoCreateTime(time: Long) {
        photoCreateTime = time
    }
    fun updateStatus(status: String) {
        this.status = status
    }

    /**
     * The conversation helpers' forms: id (the conversation's id), items, role (the row's type)
     * and question (the question a reply answers).
     */
    @Ignore
    // The parts come first so that no positional call of the main constructor lands here.
    constructor(items: ArrayList<ChatItem>, id: String, role: String, question: String = "", status: String = "") :
        this(conversationId = id, content = items, status = status, type = role, prevQuestion = question)

    /** A row of the conversation roleId (the id the role's conversation is kept under). */
    @Ignore
    constructor(items: ArrayList<ChatItem>, roleId: String, type: String) :
        this(conversationId = roleId, content = items, type = type)

    /** The parts, as the helpers name them. */
    var items: ArrayList<ChatItem>
        get() = content
        set(value) { content = value }

    /** When a locked photo or video was first shown (photo_create_time), as the helpers name it. */
    var timestamp: Long
        get() = photoCreateTime
        set(value) { photoCreateTime = value }

    var time: Long
        get() = photoCreateTime
        set(value) { photoCreateTime = value }

    /** Sets the status, as the expiry cleaners name it. */
    fun markAs(status: String) {
        this.status = status
    }

    // The names ConversationChatAdapter reads.
    val chatItems: ArrayList<ChatItem> get() = content

    /** The text of the first text part, '' when there is none. */
    val text: String get() = content.firstOrNull { it.type == "text" }?.content ?: ""

    /** The time the photo countdown starts from. */
    val countdownMillis: Long get() = photoCreateTime
}

/** Whether the message is the user's own question; ConversationViewModel imports it as isUserMessage. */
fun ChatMessageInfo.isUserMessage(): Boolean = type == "user"

/** Whether the row is the retry button; ConversationViewModel imports it as isRetryMessage. */
fun ChatMessageInfo.isRetryResponse(): Boolean = type == "retry_response"

/**
 * Whether the message follows from a question (a reply that keeps the question it answers), so a
 * retry row below it continues it rather than starting a new block.
 */
val ChatMessageInfo.isChained: Boolean get() = prevQuestion.isNotEmpty()
