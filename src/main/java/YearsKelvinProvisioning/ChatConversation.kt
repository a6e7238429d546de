package YearsKelvinProvisioning

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One conversation with a role, a row of t_chat_conversation. A role keeps its old conversations
 * when a new one is started; the chat page shows them in order. conversationId is the id the
 * server knows the conversation by (the messages point to it), id the local row. ChatDataBase also
 * names this class ChatConversationItem.
 */
@Entity(tableName = "t_chat_conversation")
class ChatConversation(
    @ColumnInfo(name = "conversation_id") var conversationId: String = "",
    @ColumnInfo(name = "user_id") var userId: String = "",
    @ColumnInfo(name = "role_id") var roleId: String = "",
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /** Added in version 2: conversations from before it are in the group ''. Nothing sets it yet. */
    @ColumnInfo(name = "conversation_group", defaultValue = "''")
    var group: String = ""

    /**
     * The model the conversation is held with. Added in version 3, which labelled every older
     * conversation 'GPT-3.5'; nothing sets it for new ones yet.
     */
    @ColumnInfo(name = "gpt_model", defaultValue = "'GPT-3.5'")
    var gptModel: String = ""

    /** The name ConversationViewModel reads the server id by. */
    fun serverConversationId(): String = conversationId
}
