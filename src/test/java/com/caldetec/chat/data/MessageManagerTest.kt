/*
 * Drives MessageManager and UserRoleListManager against StandInBackend under Robolectric, then
 * reads the results from the chat DAO, ChatRepository and UserStore. Each test starts the backend
 * and signs in as a visitor first, and the backend is stopped once after the whole class. Part of
 * the work runs off the main thread, so the tests either block on a CompletableFuture completed by
 * a callback or poll with StandInBackend.waitFor, which idles the main looper on each round. The
 * auto-message tests move the main looper's clock forward with idleFor to get past the cooldown.
 */
package com.caldetec.chat.data

import WantsReleaseServices.UserStore
import android.os.Looper
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.ChatItem
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * MessageManager against the stand-in backend: pushed texts and photos go into the role's one
 * conversation, are recorded on the server, and an auto message lands in the chat list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MessageManagerTest {

    /**
     * Stopped once per class, not per test, because the tests share the server and the installed
     * HTTP config.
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
        // visitor() returns at once when a user is already signed in, so only the first test waits
        // for sign-in.
        StandInBackend.visitor()
    }

    /**
     * runBlocking lets the DAO read be called from waitFor's plain lambdas.
     */
    private fun stored(roleId: String) = runBlocking { ChatDataBase.getInstance().chatDao().getItems(roleId) }

    @Test
    fun pushedMessagesStayInTheRolesOneConversationAndGetTheServerId() = runBlocking {
        val roleId = "mm-role-1"
        val first = CompletableFuture<String>()
        // The callback receives the conversation id and may run on another thread. get() waits at
        // most ten seconds for it.
        MessageManager.addMessage(roleId, listOf("Hello", "Still there?"), "https://x/p.jpg") { first.complete(it) }
        val conversationId = first.get(10, TimeUnit.SECONDS)

        val second = CompletableFuture<String>()
        // An empty photo URL adds no photo message, as the stored types below show.
        MessageManager.addMessage(roleId, listOf("Again"), "") { second.complete(it) }
        assertEquals(conversationId, second.get(10, TimeUnit.SECONDS))
        assertEquals(listOf(conversationId), repository.getConversationList(roleId).map { it.conversationId })

        val messages = stored(roleId).single().messages.sortedBy { it.id }
        // Traced: the first batch stores two texts and then the photo, the second batch stores one
        // text. That gives four rows in id order, with the photo third.
        assertEquals(listOf("auto_greeting", "auto_greeting", "photo", "auto_greeting"), messages.map { it.type })
        assertEquals(ChatItem("img", "https://x/p.jpg"), messages[2].content.single())
        assertEquals(ChatItem("text", "Again"), messages[3].content.single())

        // Each batch's last text gets the id the server recorded it under; the others keep none.
        StandInBackend.waitFor("server ids") {
            // Rows 1 and 3 are the last texts of each batch. Their ids arrive only after the
            // server call, so the loop polls until both are set.
            stored(roleId).single().messages.sortedBy { it.id }.takeIf { list -> list[1].messageId.isNotEmpty() && list[3].messageId.isNotEmpty() }
        }
        val withIds = stored(roleId).single().messages.sortedBy { it.id }
        assertEquals("", withIds[0].messageId)
        assertEquals("", withIds[2].messageId)
    }

    @Test
    fun autoMessageArrivesAfterTheCooldownIntoTheChatListAndTheConversation() = runBlocking {
        // Takes the first non-VIP recommended role, so the backend must return at least one.
        val role = repository.fetchRecommendRoleList().first().chatList.first { !it.isVip }
        UserRoleListManager.userRoleList.value = arrayListOf(role)
        // The chat list starts empty, so the entry found below can only come from this auto
        // message.
        UserRoleListManager.chatUserList.value = mutableListOf()

        MessageManager.requestAutoMessage()
        // Nothing is shown before the five seconds are up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(UserRoleListManager.chatUserList.value!!.isEmpty())
        // This fifth second reaches the cooldown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val entry = StandInBackend.waitFor("the auto message") { UserRoleListManager.findUserInfo(role.roleId) }
        // Every text and the photo count as unread, and each is stored (one by one, off the main thread).
        val messages = StandInBackend.waitFor("the stored auto messages") {
            // Polls until the stored row count equals the entry's unread count.
            stored(role.roleId).singleOrNull()?.messages?.takeIf { it.size == entry.unreadCount }
        }
        val texts = messages.filter { it.type == "auto_greeting" }.map { it.content.single().content }
        val photos = messages.filter { it.type == "photo" }
        assertTrue(texts.isNotEmpty())
        // The backend may include zero or one photo, so both cases are accepted.
        assertTrue(photos.size <= 1)
        // With a photo the entry says so, otherwise it shows the first text.
        assertEquals(if (photos.isEmpty()) texts.first() else "[Photo]", entry.lastMessage)
        // The chat list written to UserStore holds just this role.
        assertEquals(listOf(role.roleId), UserStore.getChatUsers().getUsers().map { it.roleId })
    }

    @Test
    fun aSecondAutoMessageWhoseTimerEndsFirstSendsTheNewMessageNotTheOldOneAgain() = runBlocking {
        // drop(1) skips the role the previous test used, so that role's stored rows do not affect
        // the counts here. The backend must offer at least three non-VIP roles.
        val roles = repository.fetchRecommendRoleList().first().chatList.filter { !it.isVip }.drop(1).take(2)
        UserRoleListManager.chatUserList.value = mutableListOf()
        UserRoleListManager.userRoleList.value = arrayListOf(roles[0])
        MessageManager.requestAutoMessage()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val entry = StandInBackend.waitFor("the first auto message") { UserRoleListManager.findUserInfo(roles[0].roleId) }
        StandInBackend.waitFor("the first stored batch") { stored(roles[0].roleId).singleOrNull()?.messages?.takeIf { it.size == entry.unreadCount } }

        // The second request's timer runs out before its answer is in.
        UserRoleListManager.userRoleList.value = arrayListOf(roles[1])
        MessageManager.requestAutoMessage()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        StandInBackend.waitFor("the second auto message") { UserRoleListManager.findUserInfo(roles[1].roleId) }
        // Leaves time for any late write for the first role to land before the rows are counted.
        Thread.sleep(500)
        // The first role's row count must still equal its first batch.
        assertEquals(entry.unreadCount, stored(roles[0].roleId).single().messages.size)
    }
}
