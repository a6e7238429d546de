package com.caldetec.chat.viewmodel

import YearsKelvinProvisioning.ChatMessageInfo
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.ChatDataBase
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.ChatItem
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.page.ConversationChatAdapter
import entity.MessageExpiry
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The chat page's view model through its own helpers, MessageHelper's stream and the local store,
 * against the stand-in backend; and the adapter's row kinds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ConversationViewModelTest {

    /**
     * StandInBackend.start runs before every test, but stop runs only once, after the last test of
     * the class.
     */
    companion object {
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    private val repository get() = ChatRepository.provide()

    @Before
    fun start() {
        StandInBackend.start()
        StandInBackend.visitor()
    }

    /** A view model opened on role, once its history (or its new prologue) is shown. */
    private fun open(role: RoleItem): ConversationViewModel {
        val viewModel = ConversationViewModel()
        viewModel.roleInfo = role
        viewModel.initConversation(role.roleId)
        // The wait ends only once loading reads true; until then the block yields null.
        StandInBackend.waitFor("history of ${role.roleId}") { viewModel.loading.value?.takeIf { it } }
        return viewModel
    }

    /**
     * Gives the last row only once it is a server row no longer marked generating, so a wait on it
     * skips the reply still being streamed and ends on any final status, success or fail.
     */
    private fun lastReply(viewModel: ConversationViewModel) =
        viewModel.messages.lastOrNull()?.takeIf { it.type == "server" && it.status != "generating" }

    @Test
    fun sentMessageIsStoredAndTheStreamedReplyCompletesAServerRowThatStaysAfterReopening() = runBlocking {
        // Takes the first list the recommend flow emits and its first role that is not VIP.
        val role = repository.fetchRecommendRoleList().first().chatList.first { !it.isVip }
        // Clearing both the stored messages and the records makes the role start with no history,
        // so the first row is the preset one.
        ChatDataBase.getInstance().chatDao().deleteRoleMessages(role.roleId)
        ChatDataBase.getInstance().chatDao().deleteRoleRecords(role.roleId)
        val viewModel = open(role)
        assertEquals("preset", viewModel.messages.first().type)

        viewModel.sendMessage("Hello there", false)
        val reply = StandInBackend.waitFor("streamed reply") { lastReply(viewModel) }
        assertEquals("success", reply.status)
        assertTrue(reply.text.isNotBlank())
        // The reply is the last row, so the question sits just before it.
        assertEquals("Hello there", viewModel.messages[viewModel.messages.size - 2].text)

        // The question and the reply were kept: a reopened page shows them.
        val reopened = open(role)
        // The stored history holds photo and video rows between the preset and the user's
        // question, and the reopened page shows them in that order.
        assertEquals(listOf("preset", "photo", "video", "user", "server"), reopened.messages.map { it.type })
        assertEquals(reply.text, reopened.messages.last().text)
    }

    @Test
    fun aFailedStreamShowsAFailedReplyAndResendTakesTheQuestionBack() {
        val ghost = RoleItem(roleId = "no-such-role", roleName = "Ghost")
        val viewModel = open(ghost)

        viewModel.sendMessage("Anyone?", false)
        val failed = StandInBackend.waitFor("failed reply") { lastReply(viewModel) }
        assertEquals("fail", failed.status)
        assertEquals("Anyone?", failed.prevQuestion)
        // The failure text is built from the role's name.
        assertEquals("Ghost did not respond", failed.text)

        viewModel.resendFailed()
        // Resending removes both the question and its failed reply, leaving only the preset row.
        assertEquals(listOf("preset"), viewModel.messages.map { it.type })
    }

    @Test
    fun lockedPhotosExpireTwelveHoursAfterTheyWereFirstShown() = runBlocking {
        val roleId = "expiry-role"
        val now = System.currentTimeMillis()
        val conversationId = "expiry-conversation"
        repository.createConversation("", roleId, conversationId)
        fun photo(shownAt: Long) = ChatMessageInfo(conversationId = conversationId, content = arrayListOf(ChatItem("img", "https://x/p_preview.jpg")), status = "empty", type = "photo")
            .apply { photoCreateTime = shownAt }
        // Each saveMessage result is written back into the row's id so the stored rows can be
        // matched afterwards. Shown LIFETIME plus one minute ago, this photo is one minute past
        // its time.
        val old = photo(now - MessageExpiry.LIFETIME - 60_000).also { it.id = repository.saveMessage(it) }
        val fresh = photo(now - 60_000).also { it.id = repository.saveMessage(it) }
        // Stamped one hour ahead of now, and still expected to come out expired.
        val future = photo(now + 3_600_000).also { it.id = repository.saveMessage(it) }
        // A zero stamp marks a photo never shown; it stays locked ("empty") and gets a fresh
        // stamp.
        val unseen = photo(0).also { it.id = repository.saveMessage(it) }

        val viewModel = open(RoleItem(roleId = roleId, roleName = "Photos"))
        // In save order: old expired, fresh locked, future expired, unseen locked.
        assertEquals(listOf("expire", "empty", "expire", "empty"), viewModel.messages.map { it.status })
        // A photo never shown starts its time now, in memory and in the store.
        val stored = repository.getConversations(roleId).single().messages.associateBy { it.id }
        assertEquals("expire", stored.getValue(old.id).status)
        assertEquals("expire", stored.getValue(future.id).status)
        assertEquals("empty", stored.getValue(fresh.id).status)
        // The new stamp is taken after now was read, so it can equal now but not fall below it.
        assertTrue(stored.getValue(unseen.id).photoCreateTime >= now)
    }

    @Test
    fun becomingVipUnlocksTheLockedPhotosButNotTheExpiredOnes() = runBlocking {
        val roleId = "vip-photo-role"
        repository.createConversation("", roleId, "vip-conversation")
        fun photo(shownAt: Long) = ChatMessageInfo(conversationId = "vip-conversation", content = arrayListOf(ChatItem("img", "https://x/v_preview.jpg")), status = "empty", type = "photo")
            .apply { photoCreateTime = shownAt }
        val locked = photo(System.currentTimeMillis() - 60_000).also { it.id = repository.saveMessage(it) }
        val expired = photo(System.currentTimeMillis() - MessageExpiry.LIFETIME - 60_000).also { it.id = repository.saveMessage(it) }
        val viewModel = open(RoleItem(roleId = roleId, roleName = "Photos"))

        // The unlock runs in the background, so the test polls the store until the locked row
        // reads success.
        viewModel.checkPhotoMessageWhenVip()
        StandInBackend.waitFor("the unlocked photo") {
            // waitFor's block is not a suspend function, so the repository is read inside its own
            // runBlocking.
            runBlocking { repository.getConversations(roleId) }.single().messages.single { it.id == locked.id }.takeIf { it.status == "success" }
        }
        // Only the photo still inside its lifetime is unlocked; the expired one stays expired in
        // memory and in the store.
        assertEquals(listOf("success", "expire"), viewModel.messages.map { it.status })
        assertEquals("expire", repository.getConversations(roleId).single().messages.single { it.id == expired.id }.status)
    }

    @Test
    fun eachMessageKindGetsItsOwnRow() {
        // Nine kinds map to seven holder classes: preset and auto_greeting use the same holder as
        // server.
        val kinds = listOf("user", "server", "preset", "auto_greeting", "wait", "new_conversation", "photo", "retry_response", "video")
        val rows = kinds.map { ChatMessageInfo(type = it, content = arrayListOf(ChatItem("text", "x"))) }
        val adapter = ConversationChatAdapter(rows, false)
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.mimico.chat.apk.R.style.DarkDialogStyle))
        val holders = kinds.indices.map { adapter.onCreateViewHolder(parent, adapter.getItemViewType(it))::class.java.simpleName }
        assertEquals(
            listOf(
                "UserMessageViewHolder", "ServerMessageViewHolder", "ServerMessageViewHolder", "ServerMessageViewHolder",
                "WaitViewHolder", "NewConversationViewHolder", "ServerPhotoViewHolder", "RetryResponseViewHolder", "ServerVideoViewHolder",
            ),
            holders,
        )
    }
}
