package com.caldetec.chat.ui.main

import BasalSuffixGrandson.HomeBundleGranularity_2
import DaldeVik.Interest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.page.ConversationChatActivity
import com.caldetec.chat.ui.dialog.RoleFilterDialog
import com.caldetec.chat.ui.main.fragment.HomeFragment
import com.caldetec.chat.ui.main.fragment.UserChatFragment
import com.mimico.chat.apk.R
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

/** The home screen's tabs, its role cards, the chats list and the role filter, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HomeScreensTest {

    companion object {
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    private val store = WantsReleaseServices.IxvoVel_2

    @Before
    fun start() {
        StandInBackend.start()
        StandInBackend.visitor()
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
            HomeBundleGranularity_2(roleId = "a", lastMessage = "see you", unreadCount = 2, chatRole = RoleItem("a", roleName = "Ava")),
            HomeBundleGranularity_2(roleId = "b", lastMessage = "hello", chatRole = RoleItem("b", roleName = "Ben")),
        )
        val activity = home()
        activity.binding.tvInspiration.performClick()
        idle()
        val fragment = activity.supportFragmentManager.fragments.single { it is UserChatFragment }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.chat_list)
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val rows = list.rows()
        assertEquals(listOf("Ava", "Ben"), rows.map { it.text(R.id.tv_chat_name) })
        assertEquals("see you", rows[0].text(R.id.tv_chat_message))
        assertEquals("2", rows[0].text(R.id.tv_chat_unread))
        assertEquals(View.GONE, rows[1].findViewById<View>(R.id.tv_chat_unread).visibility)
    }

    @Test
    fun roleFilterKeepsOneGenderAtMostFiveInterestsAndPutsMatchingRolesFirst() {
        val roles = arrayListOf(
            RoleItem("r1", roleName = "One", interests = listOf("i9")),
            RoleItem("r2", roleName = "Two", interests = listOf("i1")),
            RoleItem("r3", roleName = "Three", interests = listOf("i8")),
        )
        store.ApplyClientPrioritizes(ChatRoleResponse(roles))
        store.PackStylingAffected(1)
        store.HelpProfileObservation("")
        ChatConfigManager.interestList.value = (1..7).map { Interest("i$it", "Interest $it") }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RoleFilterDialog.IxvoVel()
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
}
