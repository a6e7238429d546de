/*
 * Runs against the app's Room database under Robolectric: tests write through ChatRepository and
 * HomeRepository and read back through the chat DAO's getItems and getAllMessages. The tests check
 * ordering, stored fields, and the row counts that update and delete calls return. The upgrade
 * test closes and clears the database singleton by reflection, writes a version-3 schema with raw
 * SQL, and lets getInstance reopen the file so the migration runs. Because all tests share one
 * database file, each uses its own ids, and the support-chat test only checks rows added after it
 * starts.
 */
package com.caldetec.chat.data

import YearsKelvinProvisioning.ChatMessageInfo
import YearsKelvinProvisioning.FeedbackMessageEntity
import android.database.sqlite.SQLiteDatabase
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.repository.HomeRepository
import com.caldetec.chat.data.response.ChatItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's Room database through the code that uses it: ChatRepository for the chat page's
 * conversations (as MessageManager stores a pushed greeting), HomeRepository for the support chat.
 * The database outlives a test, so each test uses ids of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ChatDataBaseTest {

    /**
     * A getter rather than a stored value, so provide() is called on each use.
     */
    private val repository get() = ChatRepository.provide()

    @Test
    fun conversationWithMessagesIsStoredAndReadBack() = runBlocking {
        repository.createConversation("", "role-a", "conv-a1")
        repository.createConversation("", "role-a", "conv-a2")
        repository.createConversation("", "role-b", "conv-b1")
        // ChatMessageInfo takes conversation id, content items, status and type, in the order the
        // assertions below read them back.
        repository.saveMessage(ChatMessageInfo("conv-a2", arrayListOf(ChatItem("text", "Hello")), "success", "auto_greeting"))
        repository.saveMessage(ChatMessageInfo("conv-a2", arrayListOf(ChatItem("img", "https://x/p_preview.jpg")), "empty", "photo"))

        // The newest conversation comes first: it is the one a greeting goes to.
        assertEquals(listOf("conv-a2", "conv-a1"), repository.getConversationList("role-a").map { it.conversationId })

        val history = ChatDataBase.getInstance().chatDao().getItems("role-a")
        // getItems returns the role's conversations oldest first, the reverse of
        // getConversationList, each with its messages. conv-a1 comes back with an empty message
        // list, not as a missing entry.
        assertEquals(listOf("conv-a1", "conv-a2"), history.map { it.conversation.conversationId })
        assertEquals(0, history[0].messages.size)
        // Sorted by id because the relation's message order is not what is tested. Ids grow with
        // each insert, so the greeting comes before the photo.
        val messages = history[1].messages.sortedBy { it.id }
        assertEquals(listOf("auto_greeting", "photo"), messages.map { it.type })
        assertEquals(listOf("success", "empty"), messages.map { it.status })
        // Content is stored as text and must read back equal to the ChatItem list that was saved.
        assertEquals(listOf(ChatItem("text", "Hello")), messages[0].content)
        assertEquals(listOf(ChatItem("img", "https://x/p_preview.jpg")), messages[1].content)
    }

    @Test
    fun messageIdAndStatusChangesAreKept() = runBlocking {
        repository.createConversation("", "role-c", "conv-c1")
        // saveMessage returns the new row's id, which the updates and lookups below use as the
        // key.
        val id = repository.saveMessage(ChatMessageInfo("conv-c1", arrayListOf(ChatItem("text", "Hi")), "success", "auto_greeting"))
        val photo = repository.saveMessage(ChatMessageInfo("conv-c1", arrayListOf(ChatItem("img", "u")), "empty", "photo"))

        // The return value is the number of rows changed, so 1 means only the greeting row was
        // touched.
        assertEquals(1, repository.updateMessageId(id, "m-42"))
        // A locked photo whose viewing time is over is marked expired.
        assertEquals(1, ChatDataBase.getInstance().chatDao().updateRoom(photo))

        // Keyed by the ids saveMessage returned. The greeting keeps status "success" and the photo
        // keeps an empty messageId, which shows each update changes only its own row and column.
        val stored = ChatDataBase.getInstance().chatDao().getItems("role-c").single().messages.associateBy { it.id }
        assertEquals("m-42", stored.getValue(id).messageId)
        assertEquals("success", stored.getValue(id).status)
        assertEquals("", stored.getValue(photo).messageId)
        assertEquals("expire", stored.getValue(photo).status)
    }

    @Test
    fun supportChatMessagesAreKept() = runBlocking {
        val home = HomeRepository.provide()
        // Earlier tests leave support messages behind, so only rows past this count are checked.
        val before = home.getAllMessages().size
        // The arguments are conversation, text, sender, type number and status, matching the
        // fields asserted below.
        val question = FeedbackMessageEntity("support-1", "My photo doesn't load", "user", 0, "empty")
        val questionId = home.insertMessage(question)
        val answerId = home.insertMessage(FeedbackMessageEntity("support-1", "https://x/a.jpg", "server", 1, "success"))

        // The question's send state follows the answer of the server.
        assertEquals(1, home.countSent(questionId, "fail"))

        // Relies on getAllMessages listing rows in insertion order, so the new rows are the tail.
        val stored = home.getAllMessages().drop(before)
        assertEquals(listOf(questionId, answerId), stored.map { it.id })
        assertEquals(listOf("user", "server"), stored.map { it.sender })
        assertEquals(listOf(0, 1), stored.map { it.typeNumber })
        assertEquals(listOf("My photo doesn't load", "https://x/a.jpg"), stored.map { it.text })
        assertEquals(listOf("fail", "success"), stored.map { it.status })

        // A message is deleted only within its own conversation.
        assertEquals(0, home.countPending(answerId, "support-2"))
        // Once this returns 1, the answer row is gone and only the question is left.
        assertEquals(1, home.countPending(answerId, "support-1"))
        assertEquals(listOf(questionId), home.getAllMessages().drop(before).map { it.id })
    }

    @Test
    fun chatsStoredAtVersionThreeAreKeptByTheUpgrade() = runBlocking {
        val app = BaseApplication.appContext
        // The singleton field is opened by reflection so the running instance can be closed and
        // cleared. Otherwise getInstance would return the already-open database and Room would
        // never read the file written below.
        val kept = ChatDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (kept.get(null) as ChatDataBase?)?.close()
        kept.set(null, null)
        // Deleting the file first means the raw SQL builds the old schema from nothing.
        app.deleteDatabase("chat_database")
        app.getDatabasePath("chat_database").parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("chat_database"), null).use { db ->
            db.execSQL("CREATE TABLE `t_chat_conversation` (`conversation_id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `role_id` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_group` TEXT NOT NULL DEFAULT '', `gpt_model` TEXT NOT NULL DEFAULT 'GPT-3.5')")
            // The version-3 message table has no message_id column, so after the upgrade the old
            // row must read back with an empty messageId.
            db.execSQL("CREATE TABLE `t_chat_message_info` (`conversation_id` TEXT NOT NULL, `content` TEXT NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `prev_question` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_time` INTEGER NOT NULL)")
            db.execSQL("CREATE INDEX `index_t_chat_message_info_conversation_id` ON `t_chat_message_info` (`conversation_id`)")
            db.execSQL("INSERT INTO `t_chat_conversation` (`conversation_id`, `user_id`, `role_id`) VALUES ('conv-old', '', 'role-old')")
            db.execSQL("INSERT INTO `t_chat_message_info` (`conversation_id`, `content`, `status`, `type`, `prev_question`, `create_time`) VALUES ('conv-old', '[{\"type\":\"text\",\"content\":\"Hi\"}]', 'success', 'auto_greeting', '', 0)")
            // This user version is what makes Room run its migration from 3 when getInstance opens
            // the file next.
            db.version = 3
        }

        // The two single() calls assert that exactly one conversation with exactly one message
        // survived the upgrade.
        val message = ChatDataBase.getInstance().chatDao().getItems("role-old").single().messages.single()
        assertEquals(listOf(ChatItem("text", "Hi")), message.content)
        assertEquals("", message.messageId)
    }
}
