package com.caldetec.chat.ui.main

import BasalSuffixGrandson.ChatUserInfo
import DaldeVik.Interest
import DortaNo.AddFeedbackParams
import TimedTriggerCancelled.AppAuthManager
import WantsReleaseServices.UserStore
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.remote.FeedbackRemoteDataSource
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.page.ConversationChatActivity
import com.caldetec.chat.page.CustomRoleActivity
import com.caldetec.chat.page.FeedbackActivity
import com.caldetec.chat.ui.dialog.RoleFilterDialog
import com.caldetec.chat.ui.main.fragment.HomeFragment
import com.caldetec.chat.ui.main.fragment.UserChatFragment
import com.mimico.chat.apk.R
import com.youth.banner.Banner
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** The home screen's tabs, its role cards, the chats list and the role filter, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HomeScreensTest {

    companion object {
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    private val store = UserStore

    @Before
    fun start() {
        StandInBackend.start()
        // Kept where the app keeps it, so the app's start reads it back instead of signing a new
        // visitor in (test methods share the signed-in user while each starts with empty settings).
        AppAuthManager.getInstance().setUser(StandInBackend.visitor())
        // The base screen applies the stored night mode (dark unless set otherwise) as it is
        // created; set ahead, it changes nothing then and the screen is not recreated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    /** Runs the main looper with its clock moved on, so posted frames (layout passes) run too. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        repeat(100) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun home(intent: Intent? = null): HomeActivity {
        val controller = if (intent == null) Robolectric.buildActivity(HomeActivity::class.java)
        else Robolectric.buildActivity(HomeActivity::class.java, intent)
        return controller.setup().get().also { idle() }
    }

    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun homeCardsShowTheStandInsRolesAndTheChatButtonOpensTheRolesChat() {
        // Emptied first: the list is the app's one static list, and a list another test left there
        // must not pass for the stand-in's answer, which would replace it later.
        UserRoleListManager.userRoleList.value = arrayListOf()
        UserRoleListManager.requestRecommendRoleList()
        val roles = StandInBackend.waitFor("the recommended roles") {
            UserRoleListManager.userRoleList.value?.takeIf { it.isNotEmpty() }
        }
        // A free role first, so the centred card opens its chat without the VIP unlock.
        UserRoleListManager.userRoleList.value = ArrayList(roles.sortedBy { it.isVip })

        val activity = home()
        val fragment = activity.supportFragmentManager.fragments.single { it is HomeFragment }
        val banner = fragment.requireView().findViewById<Banner<*, *>>(R.id.banner_home)
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // The carousel turns on its own while the clock moves, so any free role's card shown will do.
        val free = roles.filter { !it.isVip }.associateBy { it.roleName }
        val card = waitFor("a free role's card") {
            pages.rows().firstOrNull { it.text(R.id.tv_banner_name) in free }
        }
        assertEquals(roles.size, banner.adapter.realCount)
        val shown = free.getValue(card.text(R.id.tv_banner_name))
        card.findViewById<View>(R.id.tv_banner_chat).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationChatActivity::class.java.name, started.component!!.className)
        assertEquals(shown.roleId, started.getStringExtra("role_id"))

        // The support entry shows the unread mark and opens the support chat; the filter button the filter.
        val view = fragment.requireView()
        ChatConfigManager.unreadFeedbackCount.value = 2
        assertEquals("2", view.text(R.id.tv_home_feedback_count))
        view.findViewById<View>(R.id.fl_home_feedback).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        ChatConfigManager.interestList.value = emptyList()
        view.findViewById<View>(R.id.iv_home_filter).performClick()
        idle()
        assertTrue(fragment.childFragmentManager.fragments.any { it is RoleFilterDialog })
        // The filter fetches the interests to offer.
        StandInBackend.waitFor("the interests") { ChatConfigManager.interestList.value?.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun tabBarSwitchesTheShownFragmentAndALaunchIntentRoleOpensItsChat() {
        val activity = home()
        assertTrue(activity.supportFragmentManager.fragments.single { it.isVisible } is HomeFragment)

        activity.binding.tvInspiration.performClick()
        assertEquals(HomeActivity.TAB_CHATS, activity.currentTab)
        assertTrue(activity.supportFragmentManager.fragments.single { it.isVisible } is UserChatFragment)
        assertEquals(View.VISIBLE, activity.binding.viewInspiration.visibility)
        assertEquals(View.INVISIBLE, activity.binding.viewHome.visibility)

        activity.binding.tvHome.performClick()
        assertEquals(HomeActivity.TAB_HOME, activity.currentTab)
        assertTrue(activity.supportFragmentManager.fragments.single { it.isVisible } is HomeFragment)

        // A role named by the launch intent (as the splash and purchase screens hand it on).
        val role = RoleItem("intent-role", roleName = "Iris")
        UserRoleListManager.userRoleList.value = arrayListOf(role)
        val launched = home(Intent().putExtra("role_id", "intent-role"))
        val started = waitFor("the role's chat") { shadowOf(launched).nextStartedActivity }
        assertEquals(ConversationChatActivity::class.java.name, started.component!!.className)
        assertEquals("intent-role", started.getStringExtra("role_id"))
    }

    @Test
    fun chatsTabListsUserRoleListManagersChatsWithLastMessageAndUnread() {
        UserRoleListManager.chatUserList.value = mutableListOf(
            ChatUserInfo(roleId = "a", lastMessage = "see you", unreadCount = 2, chatRole = RoleItem("a", roleName = "Ava")),
            ChatUserInfo(roleId = "b", lastMessage = "hello", chatRole = RoleItem("b", roleName = "Ben")),
            // The assistant's entry, as the app adds it from its bundled default_gpt.json.
            UserRoleListManager.defaultUserInfo(),
        )
        val activity = home()
        activity.binding.tvInspiration.performClick()
        idle()
        val fragment = activity.supportFragmentManager.fragments.single { it is UserChatFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.chat_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = list.rows()
        assertEquals(listOf("Ava", "Ben", "Chat Assistant"), rows.map { it.text(R.id.tv_chat_name) })
        assertEquals("see you", rows[0].text(R.id.tv_chat_message))
        assertEquals("2", rows[0].text(R.id.tv_chat_unread))
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.tv_chat_unread).visibility)
        assertEquals("Hello! Ask me anything.", rows[2].text(R.id.tv_chat_message))
        rows[2].performClick()
        idle()
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationChatActivity::class.java.name, chat.component!!.className)
        assertEquals("30784561", chat.getStringExtra("role_id"))
    }

    @Test
    fun chatsTabPinsAChatAndOpensTheCustomRoleFormAndTheSupportChatWithItsUnreadMark() {
        // A question support has not answered yet leaves one unread reply on the stand-in.
        runBlocking { FeedbackRemoteDataSource.getInstance().addFeedback(AddFeedbackParams("Where did my purchase go?")).first() }
        UserRoleListManager.chatUserList.value = mutableListOf(
            ChatUserInfo(roleId = "a", chatRole = RoleItem("a", roleName = "Ava")),
            ChatUserInfo(roleId = "b", chatRole = RoleItem("b", roleName = "Ben")),
        )
        val activity = home()
        activity.binding.tvInspiration.performClick()
        val view = activity.supportFragmentManager.fragments.single { it is UserChatFragment }.requireView()
        val count = waitFor("the unread mark") { view.findViewById<TextView>(R.id.tv_count).takeIf { it.isShown } }
        assertEquals("1", count.text.toString())

        val list = view.findViewById<RecyclerView>(R.id.chat_list)
        fun rows(): List<View> {
            idle()
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            return list.rows()
        }
        rows()[1].findViewById<View>(R.id.tv_chat_pin).performClick()
        assertEquals(listOf("Ben", "Ava"), rows().map { it.text(R.id.tv_chat_name) })
        assertEquals(activity.getString(R.string.home_unpin), rows()[0].text(R.id.tv_chat_pin))
        rows()[0].findViewById<View>(R.id.tv_chat_pin).performClick()
        assertEquals(activity.getString(R.string.home_pin), rows()[0].text(R.id.tv_chat_pin))

        view.findViewById<View>(R.id.create_role_entry).performClick()
        val form = shadowOf(activity).nextStartedActivity
        assertEquals(CustomRoleActivity::class.java.name, form.component!!.className)
        assertEquals("", form.getStringExtra("role_id"))

        view.findViewById<View>(R.id.feedback_entry).performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        idle()
        assertFalse(view.findViewById<View>(R.id.feedback_entry).isShown)
    }

    @Test
    fun roleFilterKeepsOneGenderAtMostFiveInterestsAndPutsMatchingRolesFirst() {
        val roles = arrayListOf(
            RoleItem("r1", roleName = "One", interests = listOf("i9")),
            RoleItem("r2", roleName = "Two", interests = listOf("i1")),
            RoleItem("r3", roleName = "Three", interests = listOf("i8")),
        )
        store.saveUserRoles(ChatRoleResponse(roles))
        store.savePronoun(1)
        store.saveInterestIds("")
        ChatConfigManager.interestList.value = (1..7).map { Interest("i$it", "Interest $it") }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RoleFilterDialog.newInstance()
        activity.supportFragmentManager.beginTransaction().add(dialog, "filter").commitNow()
        idle()
        val view = dialog.requireView()
        // The saved type (1) is shown as chosen; choosing another option leaves only that one chosen.
        assertTrue(view.findViewById<View>(R.id.boy_layout).isSelected)
        view.findViewById<View>(R.id.girl_layout).performClick()
        assertTrue(view.findViewById<View>(R.id.girl_layout).isSelected)
        assertFalse(view.findViewById<View>(R.id.boy_layout).isSelected)
        view.findViewById<View>(R.id.boy_layout).performClick()

        val chips = view.findViewById<RecyclerView>(R.id.recycler_view)
        chips.measure(0, 0)
        chips.layout(0, 0, 1000, 2000)
        // A sixth interest is refused.
        chips.rows().take(6).forEach { it.performClick() }
        assertEquals("(5/5)", view.text(R.id.tv_interest_count))
        // Back to only the first interest, which only role r2 has.
        chips.rows().drop(1).take(4).forEach { it.performClick() }
        assertEquals("(1/5)", view.text(R.id.tv_interest_count))

        // The same type re-sorts the stored list: matching roles first, the ids are saved.
        view.findViewById<View>(R.id.save_button).performClick()
        idle()
        assertEquals("r2", UserRoleListManager.userRoleList.value!![0].roleId)
        assertEquals(3, UserRoleListManager.userRoleList.value!!.size)
        assertEquals(listOf("i1"), store.interestIds())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun choosingBoysInTheRoleFilterChangesTheServersPronounAndListsBoysFirst() {
        store.savePronoun(2)
        UserRoleListManager.userRoleList.value = ArrayList()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RoleFilterDialog.newInstance()
        activity.supportFragmentManager.beginTransaction().add(dialog, "filter").commitNow()
        idle()
        dialog.requireView().findViewById<View>(R.id.boy_layout).performClick()
        dialog.requireView().findViewById<View>(R.id.save_button).performClick()
        waitFor("the boys first") { UserRoleListManager.userRoleList.value?.firstOrNull()?.takeIf { it.gender == 1 } }
        assertEquals(1, runBlocking { ChatRepository.provide().userPreference().first().preference!!.pronouns })
        assertEquals(1, store.getPronoun())
        StandInBackend.waitFor("the filter closed") { dialog.isAdded.not().takeIf { it } }
    }
}
