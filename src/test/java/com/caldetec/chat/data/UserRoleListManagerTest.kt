/*
 * Exercises UserRoleListManager's chat list, custom role list and recommended role list, checking
 * both the manager's own values and what UserStore holds afterwards. The chat list is seeded
 * directly through chatUserList.value. The tests then call pin, unpin, new-message, unread and
 * remove methods. Some changes are posted and only show after the main looper is idled. The
 * recommend test needs the StandInBackend server and a visitor sign-in, and compares against the
 * list that the repository fetches itself.
 */
package com.caldetec.chat.data

import BasalSuffixGrandson.ChatUserInfo
import WantsReleaseServices.UserStore
import android.os.Looper
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.RoleItem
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
 * The chat list's and the role lists' rules in UserRoleListManager, as the chat screens and the
 * role dialogs rely on them, and what of them reaches the user store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserRoleListManagerTest {

    companion object {
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    private val store = UserStore

    @Before
    fun start() {
        StandInBackend.start()
    }

    /**
     * Runs posted main-thread work, which some manager calls need before their list change shows.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun storedChatOrder() = store.getChatUsers().getUsers().map { it.roleId }

    /**
     * Builds a chat entry whose chat role carries only its id.
     */
    private fun entry(roleId: String, time: Long) =
        ChatUserInfo(roleId = roleId, lastMessageTime = time, chatRole = RoleItem(roleId))

    @Test
    fun pinnedEntryLeadsUntilUnpinnedAndUnreadCountsAddUpUntilCleared() {
        val manager = UserRoleListManager
        // Seeded newest first by lastMessageTime: c 300, b 200, a 100.
        manager.chatUserList.value = mutableListOf(entry("c", 300), entry("b", 200), entry("a", 100))

        val a = manager.findUserInfo("a")!!
        manager.pinUser(a)
        // Pinned a moves above c and b, which keep their time order.
        assertEquals(listOf("a", "c", "b"), manager.chatUserList.value!!.map { it.roleId })
        assertEquals(listOf("a", "c", "b"), storedChatOrder())

        // A new message moves an entry up among the unpinned ones and adds to its unread count.
        manager.updateLastMessage("b", "hi", 400, 2)
        // Traced: unread counts 2 and 3 add up to 5. Time 500 is the newest among the unpinned
        // entries, so b passes c while a stays pinned on top.
        manager.updateLastMessage("b", "again", 500, 3)
        assertEquals(listOf("a", "b", "c"), storedChatOrder())
        val stored = store.getChatUsers().getUsers().first { it.roleId == "b" }
        assertEquals(5, stored.unreadCount)
        assertEquals("again", stored.lastMessage)

        manager.clearUnread("b")
        assertEquals(0, store.getChatUsers().getUsers().first { it.roleId == "b" }.unreadCount)

        // Pinning the next one puts it above the first pin; unpinning drops back to time order.
        manager.pinUser(manager.findUserInfo("c")!!)
        // c is pinned after a, so the later pin leads.
        assertEquals(listOf("c", "a", "b"), storedChatOrder())
        manager.unpinUser(a)
        manager.unpinUser(manager.findUserInfo("c")!!)
        // With no pins left, the order is by time: b 500, c 300, a 100.
        assertEquals(listOf("b", "c", "a"), storedChatOrder())

        manager.removeUserRole("c")
        // removeUserRole's change only shows after the main looper is idled.
        idle()
        assertEquals(listOf("b", "a"), manager.chatUserList.value!!.map { it.roleId })
        assertEquals(listOf("b", "a"), storedChatOrder())
    }

    @Test
    fun customRolesAddedUpdatedAndRemovedReachTheStoredList() {
        val manager = UserRoleListManager
        manager.customRoleList.value = arrayListOf()
        manager.chatUserList.value = mutableListOf(entry("x", 100))

        manager.addCustomRole(RoleItem("x", roleName = "First"))
        idle()
        manager.addCustomRole(RoleItem("y", roleName = "Second"))
        idle()
        // The newest custom role comes first.
        assertEquals(listOf("y", "x"), store.getCustomRoles().chatList.map { it.roleId })

        // The update is matched by role id; the list position stays the same, and only the name
        // changes.
        manager.updateCustomRole(RoleItem("x", roleName = "Renamed"))
        idle()
        assertEquals(listOf("Second", "Renamed"), store.getCustomRoles().chatList.map { it.roleName })
        // The chat entry of that role shows the new version too.
        assertEquals("Renamed", manager.findChatRoleOfUser("x")!!.roleName)
        assertEquals("Renamed", manager.findUserRole("x")!!.roleName)

        // Removed by id; the RoleItem passed here carries no name.
        manager.removeCustomRole(RoleItem("y"))
        idle()
        assertEquals(listOf("x"), store.getCustomRoles().chatList.map { it.roleId })
        assertEquals(listOf("x"), manager.customRoleList.value!!.map { it.roleId })
    }

    @Test
    fun recommendListReplacesTheRolesAndRefreshesTheChatEntries() = runBlocking {
        StandInBackend.visitor()
        val recommended = ChatRepository.provide().fetchRecommendRoleList().first().chatList
        assertTrue(recommended.isNotEmpty())
        val known = recommended.first()
        val manager = UserRoleListManager
        // Emptied so that the wait below only ends once the request has filled it again.
        manager.userRoleList.value = arrayListOf()
        // A chat entry holding an old copy of a recommended role, and one of a role not recommended.
        manager.chatUserList.value = mutableListOf(
            ChatUserInfo(roleId = known.roleId, lastMessageTime = 200, chatRole = RoleItem(known.roleId, roleName = "stale")),
            entry("other", 100)
        )

        manager.requestRecommendRoleList()
        StandInBackend.waitFor("the recommend list") { manager.userRoleList.value?.takeIf { it.isNotEmpty() } }

        assertEquals(recommended.map { it.roleId }, manager.userRoleList.value!!.map { it.roleId })
        assertEquals(recommended.map { it.roleId }, store.getUserRoles().chatList.map { it.roleId })
        // The stale copy in the chat entry has been replaced by the recommended role's name.
        assertEquals(known.roleName, manager.findChatRoleOfUser(known.roleId)!!.roleName)
        // An entry whose role is not in the recommended list is kept.
        assertEquals("other", manager.findChatRoleOfUser("other")!!.roleId)
        assertEquals(known.roleName, manager.findChatRole(known.roleId)!!.roleName)
    }
}
