/*
 * Opens the role photo pager, the chat gallery, the role video page and the chat screen in
 * Robolectric, each fed by a role from the recommend list that StandInBackend serves. Before each
 * test the backend is started, a visitor is set up and night mode is forced on; the backend is
 * stopped once after the whole class. The tests check the state left in RoleBackgroundManager,
 * UserStore and EventIntentLiveData after a tap, and idle() moves the main looper clock on so
 * delayed work runs.
 */
package com.caldetec.chat.page

import BasalSuffixGrandson.RoleBackground
import WantsReleaseServices.UserStore
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.bribeza.base.app.BaseApplication
import com.bribeza.live.event.EventIntentLiveData
import com.caldetec.chat.data.RoleBackgroundManager
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.mimico.chat.apk.R
import com.youth.banner.Banner
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Role photos, the chat gallery's backgrounds and the role video, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GalleryScreensTest {

    companion object {
        /**
         * Runs once after every test of the class, while start() runs before each one.
         */
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    /**
     * UserStore is an object; the field only shortens the calls.
     */
    private val store = UserStore

    @Before
    fun start() {
        StandInBackend.start()
        StandInBackend.visitor()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    /**
     * idleFor moves the clock on 100 ms, so tasks posted with a delay up to that also run, unlike
     * a plain idle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Takes the first emission of the recommend flow and its first role; first() throws if the
     * list is empty.
     */
    private fun role() = runBlocking { ChatRepository.provide().fetchRecommendRoleList().first().chatList.first() }

    @Test
    fun photoPagerCountsFromOneAndSetsThePhotoAsTheChatBackground() {
        val role = role()
        // Two free avatars then a VIP one; the pager opens on photos[1], index 1 of 3, which the
        // indicator shows as 2/3.
        val photos = arrayListOf(role.roleAvatars[0], role.roleAvatars[1], role.vipRoleAvatars[0])
        val intent = Intent(BaseApplication.appContext, RoleGalleryPhotosActivity::class.java)
            .putExtra("url", photos[1]).putExtra("role_id", role.roleId).putExtra("photos", photos)
        val screen = Robolectric.buildActivity(RoleGalleryPhotosActivity::class.java, intent).setup().get()
        idle()
        assertEquals("2/3", screen.findViewById<TextView>(R.id.tv_page_indicator).text.toString())

        // The photo shown is reported to the server once.
        StandInBackend.waitFor("the photo reported") { idle(); RoleGalleryPhotosActivity.reportedUrls.takeIf { photos[1] in it } }

        // Tapping set background stores the shown photo for the role and posts the change_chat_bg
        // event.
        screen.findViewById<TextView>(R.id.set_background_button).performClick()
        idle()

        assertEquals(photos[1], RoleBackgroundManager.getRoleBackground(role.roleId).videoUrl())
        assertEquals("change_chat_bg", EventIntentLiveData.liveEvent.value?.event)
    }

    @Test
    fun aVipBackgroundSendsANonVipUserToThePaywallAndTheGuideShowsOnce() {
        val role = role()
        // The role is put in the user's list before the gallery opens.
        UserRoleListManager.userRoleList.value = arrayListOf(role)
        // A free background is saved first, so the last check can show that the VIP pick left it
        // unchanged.
        RoleBackgroundManager.saveRoleBackground(role.roleId, RoleBackground(imageUrl = role.roleAvatars[0]))
        val screen = Robolectric.buildActivity(ConversationGalleryActivity::class.java,
            Intent(BaseApplication.appContext, ConversationGalleryActivity::class.java)
                .putExtra("role_id", role.roleId).putExtra("from_setting", true)).setup().get()
        idle()
        // The guide flag is already set once the screen is open.
        assertTrue(store.isGalleryGuideShown())

        // The cards are the two free avatars, then the VIP one; the banner counts from 1.
        screen.findViewById<Banner<*, *>>(R.id.banner).setCurrentItem(3, false)
        screen.findViewById<TextView>(R.id.save_button).performClick()
        idle()

        // Instead of saving, the VIP card sends the user to the purchase page.
        assertEquals(PurchaseActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        assertEquals(role.roleAvatars[0], RoleBackgroundManager.getRoleBackground(role.roleId).imageUrl())
    }

    @Test
    fun videoDownloadIsNamedByTimeAndRememberedByItsUrl() {
        val role = role()
        // The stand-in serves no video: a served file stands for one; its bytes are copied as they are.
        val url = role.roleAvatars[0]
        val screen = Robolectric.buildActivity(ChatRoleVideoActivity::class.java,
            Intent(BaseApplication.appContext, ChatRoleVideoActivity::class.java)
                .putExtra("role_id", role.roleId).putExtra("video_url", url)).setup().get()

        screen.findViewById<TextView>(R.id.download_button).performClick()
        // The saved path is looked up in UserStore by the url it was downloaded from; null keeps
        // the wait going.
        val path = StandInBackend.waitFor("the saved video") { store.getSavedVideos().videoUrlFileMap[url] }

        val file = File(path)
        // The name is a fixed prefix, a run of digits and .mp4; the file name serves as the
        // assertion message.
        assertTrue(file.name, Regex("Mimico_video_\\d+\\.mp4").matches(file.name))
        assertNotEquals(0L, file.length())
    }

    @Test
    fun aNonVipUserWithAVipBackgroundGetsTheFreeOneBackWhenTheChatOpens() {
        // A non-VIP role saved with a VIP background and video backgrounds on, so the chat's start
        // has something to undo.
        val role = runBlocking { ChatRepository.provide().fetchRecommendRoleList().first().chatList.first { !it.isVip } }
        RoleBackgroundManager.saveRoleBackground(role.roleId,
            RoleBackground(imageUrl = role.vipRoleAvatars[0], animationUrl = "vip.mp4", isVip = true))
        store.setVideoBackgroundEnabled(true)
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // start only queues the intent on the launcher; the chat is built from that intent.
        ConversationChatActivity.start(launcher, role)
        val chat = Robolectric.buildActivity(ConversationChatActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()

        val background = RoleBackgroundManager.getRoleBackground(role.roleId)
        assertFalse(background.isVipImage())
        assertEquals(role.roleAvatars[0], background.imageUrl())
        // A role with no animations is expected to get the empty string.
        assertEquals(role.roleAnimations.firstOrNull().orEmpty(), background.animationUrl())
        assertFalse(store.isVideoBackgroundEnabled())
        chat.pause().stop().destroy() // nothing of this chat runs on into the next test
    }
}
