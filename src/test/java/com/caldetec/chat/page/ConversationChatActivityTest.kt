package com.caldetec.chat.page

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.ui.dialog.CommonAlertDialog
import com.caldetec.chat.ui.dialog.EditRoleMemoryDialog
import com.caldetec.chat.ui.dialog.ResetTipDialog
import com.caldetec.chat.ui.dialog.RoleEditTipDialog
import com.caldetec.chat.ui.dialog.RoleMemoryDialog
import com.mimico.chat.apk.R
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat screen against the stand-in backend: sending and the streamed reply, the "more" menu, the role memory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ConversationChatActivityTest {

    companion object {
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    private lateinit var role: RoleItem

    @Before
    fun start() {
        StandInBackend.start()
        StandInBackend.visitor()
        role = runBlocking { ChatRepository.provide().PlaysRestoreThousands().first().chatList.first { !it.isVip } }
    }

    /** Opens the chat the way the home list does, through ConversationChatActivity.start. */
    private fun open(): ConversationChatActivity {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ConversationChatActivity.start(launcher, role)
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(ConversationChatActivity::class.java, intent).setup().get()
    }

    /** Lets the screen run (frames, stream, typing) until [value] gives a result. */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun chatTexts(activity: Activity) = texts(activity.findViewById<RecyclerView>(R.id.chat_list))

    private fun chatRows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.chat_list).adapter!!.itemCount

    /** Taps [view]; the screen drops a second tap on one button within half a second. */
    private fun tap(view: View) {
        Thread.sleep(550)
        view.performClick()
    }

    private inline fun <reified T : DialogFragment> shown(activity: FragmentActivity): T = await(T::class.java.simpleName) {
        activity.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()?.takeIf { it.view != null }
    }

    @Test
    fun sentMessageShowsItsStreamedReplyAndStaysAfterReopening() {
        val question = "Tell me about gardens"
        val reply = "I could talk about gardens with you all night"
        val activity = open()
        activity.findViewById<TextView>(R.id.input_edit).text = question
        tap(activity.findViewById(R.id.send_button))

        // The question shows at once and the input empties; the reply streams in below it.
        await("the question") { chatTexts(activity).firstOrNull { question in it } }
        assertEquals("", activity.findViewById<TextView>(R.id.input_edit).text.toString())
        await("the reply") { chatTexts(activity).firstOrNull { reply in it } }

        // An empty input sends nothing.
        val rows = chatRows(activity)
        tap(activity.findViewById(R.id.send_button))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(rows, chatRows(activity))

        activity.finish()
        val again = open()
        await("the kept conversation") { chatTexts(again).takeIf { it.any { t -> question in t } && it.any { t -> reply in t } } }
    }

    @Test
    fun moreMenuPinsResetsAndClears() {
        val activity = open()
        await("the prologue") { chatRows(activity).takeIf { it > 0 } }

        tap(activity.findViewById(R.id.more_button))
        val menu = shown<RoleEditTipDialog>(activity)
        // Only a custom role can be edited.
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.edit_role_button).visibility)
        menu.requireView().findViewById<View>(R.id.pin_chat_button).performClick()
        assertTrue(UserRoleListManager.findUserInfo(role.roleId)!!.initPoint > 0)

        tap(activity.findViewById(R.id.more_button))
        shown<RoleEditTipDialog>(activity).requireView().findViewById<View>(R.id.reset_chat_button).performClick()
        shown<ResetTipDialog>(activity).requireView().findViewById<View>(R.id.confirm_button).performClick()
        await("the reset list") { chatRows(activity).takeIf { it == 0 } }

        val reopened = open()
        await("the prologue again") { chatRows(reopened).takeIf { it > 0 } }
        tap(reopened.findViewById(R.id.more_button))
        shown<RoleEditTipDialog>(reopened).requireView().findViewById<View>(R.id.clear_history_button).performClick()
        shown<CommonAlertDialog>(reopened).requireView().findViewById<View>(R.id.confirm_button).performClick()
        await("the cleared list") { chatRows(reopened).takeIf { it == 0 } }
    }

    @Test
    fun memoryGuideLeadsToTheMemoryEditorWhichSavesToTheServer() {
        val memory = "{{user}} grows tomatoes"
        val activity = open()
        // The guide tip shows shortly after the screen opens; its button opens the role's memory.
        await("the memory guide") { activity.findViewById<View>(R.id.confirm_button) }.performClick()
        shown<RoleMemoryDialog>(activity).requireView().findViewById<View>(R.id.edit_button).performClick()
        val editor = shown<EditRoleMemoryDialog>(activity).requireView()
        editor.findViewById<TextView>(R.id.memory_edit).text = memory
        editor.findViewById<View>(R.id.save_button).performClick()

        await("the saved memory") {
            runBlocking { ChatRepository.provide().PlaysRestoreThousands().first().chatList.first { it.roleId == role.roleId } }
                .takeIf { it.roleMemory == memory }
        }
    }
}
