/*
 * Opens ConversationChatActivity the way the home list does and drives it under Robolectric
 * against StandInBackend, using a visitor and the first non-VIP recommended role. The tests cover
 * sending, the more menu, memory, suggestions, reply actions, failures, photos, video and the
 * free-chat quota. open records each controller so close can tear the screens down in reverse.
 * await advances the main looper in 100 ms steps, with short real sleeps, for up to 15 s.
 * Assertions read the drawn RecyclerView rows, the activity-scoped ConversationViewModel's
 * messages and what the repository has stored.
 */
package com.caldetec.chat.page

import WantsReleaseServices.UserStore
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.ad.RewardAdStandIn
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.ChatItem
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.ui.chat.manager.ChatTimesManager
import com.caldetec.chat.ui.dialog.CommonAlertDialog
import com.caldetec.chat.ui.dialog.EditAnswerDialog
import com.caldetec.chat.ui.dialog.EditRoleMemoryDialog
import com.caldetec.chat.ui.dialog.ResetTipDialog
import com.caldetec.chat.ui.dialog.RewardAdUnlockDialog
import com.caldetec.chat.ui.dialog.RoleEditTipDialog
import com.caldetec.chat.ui.dialog.RoleMemoryDialog
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.viewmodel.ConversationViewModel
import entity.MessageExpiry
import com.mimico.chat.apk.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.io.File
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import YearsKelvinProvisioning.ChatMessageInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

    /**
     * Set before each test; the failed-reply test replaces it with an unknown role before opening
     * the screen.
     */
    private lateinit var role: RoleItem
    /**
     * The launcher and chat controllers of the current test, closed in reverse order by close.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun start() {
        StandInBackend.start()
        StandInBackend.visitor()
        (ChatTimesManager.FormsIterateEnumeration() as MutableLiveData<Int>).value = 10
        // first throws if the recommended list has no non-VIP role.
        role = runBlocking { ChatRepository.provide().fetchRecommendRoleList().first().chatList.first { !it.isVip } }
    }

    /** Closes the screens, so a reply still on its way draws nothing once the test is over. */
    @After
    fun close() = opened.reversed().forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }

    /** Opens the chat the way the home list does, through ConversationChatActivity.start. */
    private fun open(): ConversationChatActivity {
        // A plain FragmentActivity acts as launcher, so the intent that start builds can be
        // captured and replayed into a real ConversationChatActivity with the same extras.
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { opened += it }.get()
        ConversationChatActivity.start(launcher, role)
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(ConversationChatActivity::class.java, intent).setup().also { opened += it }.get()
    }

    /** Lets the screen run (frames, stream, typing) until [value] gives a result. */
    private fun <T : Any> await(what: String, value: () -> T?): T {
        // The deadline uses wall-clock time, because idleFor moves only the looper's clock.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Each round runs 100 ms of looper time, checks the value, then sleeps 20 ms of real
            // time so work off the main thread can progress; 15 s without a result throws with the
            // label.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Walks the tree depth first and collects the text of every TextView beneath view, EditTexts
     * included, so a row with a name and a message gives two strings.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun chatTexts(activity: Activity) = texts(activity.findViewById<RecyclerView>(R.id.chat_list))

    /**
     * Counts adapter items, which include rows not currently drawn, unlike the attached children
     * that row and chatTexts search.
     */
    private fun chatRows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.chat_list).adapter!!.itemCount

    /** Taps [view]; the screen drops a second tap on one button within half a second. */
    private fun tap(view: View) {
        // Sleeping 550 ms of real time leaves 50 ms of margin past the screen's half-second guard,
        // and idle runs what is due before the click.
        Thread.sleep(550)
        shadowOf(Looper.getMainLooper()).idle()
        view.performClick()
    }

    /**
     * reified T supplies both the fragment filter and the wait's label. The result is the most
     * recently added dialog of that type that already has a view.
     */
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
        // The input is cleared as soon as the question is sent.
        assertEquals("", activity.findViewById<TextView>(R.id.input_edit).text.toString())
        await("the reply") { chatTexts(activity).firstOrNull { reply in it } }

        // An empty input sends nothing.
        val rows = chatRows(activity)
        // A tap with empty input, followed by one second of looper time, must leave the adapter's
        // item count unchanged.
        tap(activity.findViewById(R.id.send_button))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(rows, chatRows(activity))

        activity.finish()
        // The new screen loads the conversation from storage, so the poll waits until both the
        // question and the reply appear again.
        val again = open()
        await("the kept conversation") { chatTexts(again).takeIf { it.any { t -> question in t } && it.any { t -> reply in t } } }
    }

    @Test
    fun moreMenuPinsResetsAndClears() {
        val activity = open()
        send(activity, "Tell me about meadows")
        await("the reply") { row(activity, "talk about meadows") }
        // Local helper reading the role's stored conversations straight from the repository,
        // independent of any screen.
        fun stored() = runBlocking { ChatRepository.provide().getConversations(role.roleId) }
        val before = stored().size

        tap(activity.findViewById(R.id.more_button))
        val menu = shown<RoleEditTipDialog>(activity)
        // Only a custom role can be edited.
        assertEquals(View.GONE, menu.requireView().findViewById<View>(R.id.edit_role_button).visibility)
        menu.requireView().findViewById<View>(R.id.pin_chat_button).performClick()
        // Pinning writes a positive initPoint on the role's entry in UserRoleListManager.
        assertTrue(UserRoleListManager.findUserInfo(role.roleId)!!.initPoint > 0)

        // Reset starts a new stored conversation that opens with the role's greeting.
        tap(activity.findViewById(R.id.more_button))
        shown<RoleEditTipDialog>(activity).requireView().findViewById<View>(R.id.reset_chat_button).performClick()
        shown<ResetTipDialog>(activity).requireView().findViewById<View>(R.id.confirm_button).performClick()
        await("the greeting of the new conversation") { viewModel(activity).messages.firstOrNull { it.type == "preset" } }
        assertTrue(viewModel(activity).messages.none { "meadows" in it.text })
        // Waits until exactly one more conversation is stored, then takes the text of the first
        // "preset" message in the newest one as the greeting.
        val greeting = await("the stored new conversation") {
            stored().takeIf { it.size == before + 1 }?.last()?.messages?.firstOrNull { it.type == "preset" }?.text
        }

        val reopened = open()
        await("the greeting after the old chat") {
            // On reopening, the old chat comes first: the last index of the greeting must be after
            // the first index of a meadows message.
            viewModel(reopened).messages.map { it.text }.takeIf { it.indexOfLast { t -> t == greeting } > it.indexOfFirst { t -> "meadows" in t } }
        }
        // Clearing the history deletes the stored messages: the chat opens anew with its greeting alone.
        tap(reopened.findViewById(R.id.more_button))
        shown<RoleEditTipDialog>(reopened).requireView().findViewById<View>(R.id.clear_history_button).performClick()
        shown<CommonAlertDialog>(reopened).requireView().findViewById<View>(R.id.confirm_button).performClick()
        // The list is polled until it has no rows left, and the store until no stored message
        // mentions meadows.
        await("the cleared list") { chatRows(reopened).takeIf { it == 0 } }
        await("the cleared store") { stored().takeIf { it.flatMap { c -> c.messages }.none { m -> "meadows" in m.text } } }
        val cleared = open()
        await("the greeting alone") { viewModel(cleared).messages.takeIf { it.any { m -> m.text == greeting } } }
        assertTrue(viewModel(cleared).messages.none { "meadows" in it.text })
    }

    @Test
    fun memoryGuideLeadsToTheMemoryEditorWhichSavesToTheServer() {
        // The {{user}} text is saved as typed; the check below needs exact equality with what the
        // server returns.
        val memory = "{{user}} grows tomatoes"
        val activity = open()
        // The guide tip shows shortly after the screen opens; its button opens the role's memory.
        await("the memory guide") { activity.findViewById<View>(R.id.confirm_button) }.performClick()
        shown<RoleMemoryDialog>(activity).requireView().findViewById<View>(R.id.edit_button).performClick()
        val editor = shown<EditRoleMemoryDialog>(activity).requireView()
        editor.findViewById<TextView>(R.id.memory_edit).text = memory
        editor.findViewById<View>(R.id.save_button).performClick()

        await("the saved memory") {
            // Re-fetches the recommended list on each poll until this role's roleMemory equals the
            // typed text.
            runBlocking { ChatRepository.provide().fetchRecommendRoleList().first().chatList.first { it.roleId == role.roleId } }
                .takeIf { it.roleMemory == memory }
        }
    }

    /**
     * Returns the ConversationViewModel kept in the activity's ViewModelStore, so the test reads
     * the messages of the instance stored there for that screen.
     */
    private fun viewModel(activity: FragmentActivity) = ViewModelProvider(activity)[ConversationViewModel::class.java]

    /** The chat row (a direct child of the list) showing [text]. */
    private fun row(activity: Activity, text: String, with: Int = R.id.chat_list): View? {
        // Searches only the attached children, so it cannot find a row that is not drawn. The last
        // match wins. With the default chat_list id no extra view is required; otherwise the row
        // must also contain the view with id with.
        val list = activity.findViewById<RecyclerView>(R.id.chat_list)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .lastOrNull { row -> texts(row).any { text in it } && (with == R.id.chat_list || row.findViewById<View>(with) != null) }
    }

    /** Sends text once the conversation is shown (before that the screen has none to send to). */
    private fun send(activity: Activity, text: String) {
        // A conversation is taken as shown once the adapter has at least one row.
        await("the conversation") { chatRows(activity).takeIf { it > 0 } }
        activity.findViewById<TextView>(R.id.input_edit).text = text
        tap(activity.findViewById(R.id.send_button))
    }

    private fun edit(activity: FragmentActivity, text: String) {
        val editor = shown<EditAnswerDialog>(activity).requireView()
        editor.findViewById<TextView>(R.id.answer_edit).text = text
        editor.findViewById<View>(R.id.save_button).performClick()
    }

    /**
     * Takes the next started activity off the queue and returns its enter_from only when it is
     * PurchaseActivity, otherwise null.
     */
    private fun paywallFrom(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == PurchaseActivity::class.java.name }?.getStringExtra("enter_from")

    @Test
    fun aSuggestedMessageIsSentWhenTappedAndTheTopicOpensTheMemory() {
        // Loads the suggested messages before the screen opens, so the bar can show them.
        ChatConfigManager.loadSuggestMessages() // as the splash does
        val activity = open()
        await("the conversation") { chatRows(activity).takeIf { it > 0 } }
        // The bar holds the memory topic, the photo chip, then the suggested messages.
        chipAt(activity, 0).performClick()
        shown<RoleMemoryDialog>(activity).dismiss()
        val suggestion = chipAt(activity, 2)
        // The text is read before the tap, so the wait below looks for exactly what the chip
        // showed.
        val text = suggestion.findViewById<TextView>(R.id.message_text).text.toString()
        suggestion.performClick()
        await("the suggestion sent") { row(activity, text) }
        assertTrue(viewModel(activity).messages.any { it.type == "user" && it.text == text })
    }

    @Test
    fun aReplyIsCopiedEditedAndRegeneratedAndMyQuestionEdited() {
        val activity = open()
        send(activity, "Tell me about rivers")
        val reply = await("the reply") { row(activity, "talk about rivers") }
        // A long press on the reply's text view puts that text on the clipboard.
        reply.findViewById<View>(R.id.tv_message).performLongClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().contains("talk about rivers"))

        // ll_game opens EditAnswerDialog for the reply, and edit then saves the new text.
        tap(reply.findViewById(R.id.ll_game))
        edit(activity, "Rivers are my favourite")
        await("the edited reply") { row(activity, "Rivers are my favourite") }

        tap(row(activity, "Rivers are my favourite")!!.findViewById(R.id.tv_try_again))
        await("the regenerated reply") { row(activity, "Let me put it another way") }
        // Regenerating replaces the edited reply: one user message remains and the edited text is
        // gone.
        assertEquals(1, viewModel(activity).messages.count { it.type == "user" })
        assertTrue(viewModel(activity).messages.none { "Rivers are my favourite" in it.text })

        // The with argument limits matches to rows that contain ll_edit, which picks the row
        // carrying the question.
        tap(row(activity, "Tell me about rivers", R.id.ll_edit)!!.findViewById(R.id.ll_edit))
        edit(activity, "Tell me about mountains")
        await("the answer to the edited question") { row(activity, "talk about mountains") }
        // Editing the question leaves only the new question among the user messages.
        assertEquals(listOf("Tell me about mountains"), viewModel(activity).messages.filter { it.type == "user" }.map { it.text })
    }

    @Test
    fun aFailedReplyShowsItsRetryAndResendingAsksAgainInPlace() {
        // An unknown role id makes the reply request fail, and the screen names the role in its
        // failure text.
        role = RoleItem(roleId = "no-such-role", roleName = "Ghost")
        val activity = open()
        send(activity, "Anyone there?")
        val failed = await("the failed reply") { row(activity, "Ghost did not respond") }
        assertTrue(failed.findViewById<View>(R.id.iv_fail).isShown)

        failed.findViewById<View>(R.id.iv_fail).performClick()
        // While the retry runs, the last message is a "wait" message.
        assertEquals("wait", viewModel(activity).messages.last().type)
        await("the second failure") { viewModel(activity).messages.lastOrNull()?.takeIf { it.status == "fail" } }
        // Keeping only the user and server types leaves one of each, so the retry reused the
        // failed reply's place and added nothing.
        assertEquals(listOf("user", "server"), viewModel(activity).messages.map { it.type }.filter { it == "user" || it == "server" })
    }

    /** The texts of the photo-request chip (while a change animates, of both its views). */
    private fun chip(activity: Activity): List<String> {
        // Children without tv_rq_image give null and are dropped; while a change animates, both of
        // the chip's views can be attached, so the list may hold two texts.
        val list = activity.findViewById<RecyclerView>(R.id.recommend_list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_rq_image)?.text?.toString() }
    }

    private fun chipAt(activity: Activity, position: Int): View = await("suggestion bar item $position") {
        val list = activity.findViewById<RecyclerView>(R.id.recommend_list)
        // Scrolling to the position makes the list bind that item; the poll repeats until a view
        // holder exists for it.
        list.scrollToPosition(position)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun rowAt(activity: Activity, position: Int): View = await("row $position") {
        val list = activity.findViewById<RecyclerView>(R.id.chat_list)
        list.scrollToPosition(position)
        list.findViewHolderForAdapterPosition(position)?.itemView
    }

    @Test
    fun aRequestedPhotoArrivesLockedAndLockedPhotosAndVideosLeadToThePaywall() {
        ChatConfigManager.loadSuggestMessages()
        val activity = open()
        await("the photo chip") { chip(activity).takeIf { it.isNotEmpty() } }
        // Counts the photos before the request, so the wait below detects the new one.
        val photos = viewModel(activity).messages.count { it.type == "photo" }
        tap(chipAt(activity, 1))
        // Two labels are accepted because a second may pass before the poll sees the countdown.
        await("the countdown") { chip(activity).firstOrNull { it == "10s..." || it == "9s..." } }
        val photo = await("the requested photo") {
            viewModel(activity).messages.filter { it.type == "photo" }.takeIf { it.size > photos }?.last()
        }
        // The requested photo arrives with status "empty".
        assertEquals("empty", photo.status)
        // The chip asks again at the latest when its ten seconds are over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // After 11 s of looper time the ten-second countdown is over, and distinct folds the
        // chip's animating views into one req_image label.
        assertEquals(listOf(activity.getString(R.string.req_image)), chip(activity).distinct())
        // A later request is answered too.
        tap(chipAt(activity, 1))
        await("the second photo") { viewModel(activity).messages.count { it.type == "photo" }.takeIf { it > photos + 1 } }

        // The adapter position is taken from the photo's index in the messages, which assumes one
        // row per message.
        rowAt(activity, viewModel(activity).messages.indexOf(photo)).findViewById<View>(R.id.iv_photo).performClick()
        assertEquals("view_img", paywallFrom(activity))

        // A locked photo shown almost 12 h ago expires when its countdown ends.
        fun kept(type: String, status: String, url: String, shownAt: Long = System.currentTimeMillis()) =
            ChatMessageInfo(photo.conversationId, arrayListOf(ChatItem(type, url)), status, type).apply { photoCreateTime = shownAt }
        // Shown LIFETIME minus 3,000 ms ago, so 3 s of its lifetime remain when the screen
        // reopens.
        val ending = kept("photo", "empty", "https://x/ending_preview.jpg", System.currentTimeMillis() - MessageExpiry.LIFETIME + 3_000)
        runBlocking {
            // The id saveMessage returns is written back so the later checks can find this
            // message.
            ending.id = ChatRepository.provide().saveMessage(ending)
        }
        activity.finish()
        val again = open()
        // Waits until the reopened chat's last message is the saved one, and returns the message
        // count, so rows - 1 is its position.
        val rows = await("the kept rows") { viewModel(again).messages.size.takeIf { viewModel(again).messages.lastOrNull()?.id == ending.id } }
        rowAt(again, rows - 1)
        // Four seconds of looper time pass the 3 s that were left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        await("the expired photo") {
            runBlocking { ChatRepository.provide().getConversations(role.roleId) }.flatMap { it.messages }.firstOrNull { it.id == ending.id && it.status == "expire" }
        }
    }

    @Test
    fun aNewChatShowsTheRolesPrologueVideoWhichVipUsersPlayAndSave() {
        val activity = open()
        val video = await("the prologue video") { viewModel(activity).messages.firstOrNull { it.type == "video" } }
        val url = video.content.first().content
        // The prologue URL points at the backend's prologue.mp4 file.
        assertTrue(url.endsWith("/files/videos/prologue.mp4"))
        rowAt(activity, viewModel(activity).messages.indexOf(video)).findViewById<View>(R.id.iv_photo).performClick()
        // Without VIP, a tap on the video goes to the paywall with enter_from "view_video".
        assertEquals("view_video", paywallFrom(activity))

        // VIP status lives in a shared singleton, so the finally block restores false for later
        // tests.
        VipInfoManager.getInstance().setVipStatus(true)
        try {
            rowAt(activity, viewModel(activity).messages.indexOf(video)).findViewById<View>(R.id.iv_photo).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ChatRoleVideoActivity::class.java.name, intent.component?.className)
            assertEquals(url, intent.getStringExtra("video_url"))
            val screen = Robolectric.buildActivity(ChatRoleVideoActivity::class.java, intent).setup().also { opened += it }.get()
            val player = screen.findViewById<StandardGSYVideoPlayer>(R.id.video_player)
            // The player plays the same URL the intent carried.
            assertEquals(url, player.getPlayUrl())
            assertTrue(player.isPlaying())
            screen.findViewById<View>(R.id.download_button).performClick()
            // Polls the saved-video map for this URL and opens the path as a File; its bytes must
            // equal a fresh read of the URL.
            val saved = await("the saved video") { UserStore.getSavedVideos().videoUrlFileMap[url]?.let(::File) }
            assertArrayEquals(URL(url).readBytes(), saved.readBytes())
        } finally {
            VipInfoManager.getInstance().setVipStatus(false)
            // Runs whatever the VIP reset posted before the next test starts.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun eachSentMessageUsesAFreeChatAndAUsedUpQuotaOffersVipOrAnAdThatAddsFiveChats() {
        val activity = open()
        (ChatTimesManager.FormsIterateEnumeration() as MutableLiveData<Int>).value = 2
        send(activity, "Tell me about islands")
        await("the reply") { row(activity, "talk about islands") }
        // One send lowers the count from 2 to 1.
        assertEquals("1", activity.findViewById<TextView>(R.id.chat_times_view).text.toString())
        send(activity, "Tell me about forests")
        await("the reply") { row(activity, "talk about forests") }
        // At zero, the counter shows "Get 5+".
        assertEquals("Get 5+", activity.findViewById<TextView>(R.id.chat_times_view).text.toString())
        send(activity, "Hello again")
        // The third send is not sent; the reward-ad offer appears instead.
        val offer = shown<RewardAdUnlockDialog>(activity).requireView()
        // Nothing was sent: the text waits in the input.
        assertEquals("Hello again", activity.findViewById<TextView>(R.id.input_edit).text.toString())

        offer.findViewById<View>(R.id.vip_button).performClick()
        // The VIP button opens the paywall with enter_from "chat_time_limit".
        assertEquals("chat_time_limit", paywallFrom(activity))

        RewardAdStandIn.grantNextReward()
        offer.findViewById<View>(R.id.unlock_button).performClick()
        // The granted reward raises the count from 0 to 5.
        await("the added chats") { ChatTimesManager.FormsIterateEnumeration().value?.takeIf { it == 5 } }
        assertEquals("5", activity.findViewById<TextView>(R.id.chat_times_view).text.toString())
        // The offer dialog closes once the chats are added.
        assertFalse(activity.supportFragmentManager.fragments.any { it is RewardAdUnlockDialog })
    }
}
