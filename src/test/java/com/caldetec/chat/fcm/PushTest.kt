package com.caldetec.chat.fcm

import CallsBankersDeparture.SpUtils
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.caldetec.chat.ElonChatApplication
import com.caldetec.chat.data.ChatDataBase
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.page.ConversationChatActivity
import com.caldetec.chat.page.FeedbackActivity
import com.caldetec.chat.ui.dialog.AppRateDialog
import com.caldetec.chat.ui.SplashActivity
import com.caldetec.chat.ui.main.HomeActivity
import com.google.firebase.messaging.RemoteMessage
import com.mimico.chat.apk.R
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * Push messages delivered to the app's messaging service as the platform does, the notification
 * they post and where its tap leads; the push token; the rate dialog's two ways out
 * and the events logged on the way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ElonChatApplication::class)
class PushTest {

    companion object {
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInBackend.start()
        StandInBackend.visitor()
        // Set ahead, as the home screen tests do, so the base screen is not recreated for night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val homes = mutableListOf<org.robolectric.android.controller.ActivityController<HomeActivity>>()

    private fun home(): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java).setup().also { homes += it }.get().also { idle() }

    /** Home screens closed again: whether one is alive is app-wide and decides where a push's tap leads. */
    @After
    fun closeHomes() = homes.forEach { it.pause().stop().destroy() }

    /** The next screen the app started of class cls, passing over others. */
    private fun started(cls: Class<*>): Intent = StandInBackend.waitFor(cls.simpleName) {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
    }

    /** Hands a data message with a notification part to the app's service, as the platform delivers one. */
    private fun deliver(data: Map<String, String>, title: String, body: String) =
        Robolectric.setupService(CloudMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply {
            data.forEach(::putString)
            putString("gcm.n.e", "1")
            putString("gcm.n.title", title)
            putString("gcm.n.body", body)
        }))

    private fun posted(): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)

    @Test
    fun aRolesPushIsPostedAndItsTapOpensThatRolesChatFromPush() {
        // With no home screen alive, the tap starts the app from its launcher.
        deliver(mapOf("action" to "pushchatview", "roleid" to "10002", "message" to "Hi"), "Hi", "Hi")
        posted()!!.contentIntent.send()
        Robolectric.buildActivity(EmptyActivity::class.java, started(EmptyActivity::class.java)).setup()
        assertEquals(Intent.ACTION_MAIN, started(SplashActivity::class.java).action)
        app.getSystemService(NotificationManager::class.java).cancelAll()

        home()
        val role = runBlocking { ChatRepository.provide().fetchRecommendRoleList().first().chatList.first { !it.isVip } }
        UserRoleListManager.userRoleList.value = arrayListOf(role)

        // A message with only a notification part posts nothing.
        deliver(emptyMap(), "Hi", "Hi")
        assertNull(posted())

        deliver(mapOf("action" to "pushchatview", "roleid" to role.roleId, "message" to "Miss me?"), role.roleName, "Miss me?")
        val notification = posted()!!
        assertEquals(NotificationHelper.CHANNEL_DEFAULT, notification.channelId)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).notificationChannels.any { it.id == notification.channelId })
        assertEquals(role.roleName, notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Miss me?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags)

        notification.contentIntent.send()
        val tapped = started(EmptyActivity::class.java)
        assertEquals(role.roleId, tapped.getStringExtra("roleid"))
        Robolectric.buildActivity(EmptyActivity::class.java, tapped).setup()
        val chat = started(ConversationChatActivity::class.java)
        assertEquals(role.roleId, chat.getStringExtra("role_id"))
        assertEquals("Push", chat.getStringExtra("entrance"))
        // The pushed text is in the role's conversation before the chat opens.
        val texts = runBlocking { ChatDataBase.getInstance().chatDao().getItems(role.roleId) }.flatMap { it.messages }.flatMap { it.content }.map { it.content }
        assertTrue(texts.toString(), "Miss me?" in texts)

        // A push for a role the user does not have opens the home screen instead.
        deliver(mapOf("action" to "pushchatview", "roleid" to "no-such-role", "message" to "?"), "?", "?")
        posted()!!.contentIntent.send()
        Robolectric.buildActivity(EmptyActivity::class.java, started(EmptyActivity::class.java)).setup()
        started(HomeActivity::class.java)
    }

    @Test
    fun aNewTokenIsStoredAndCountsAsNotYetRegistered() {
        SpUtils.put("sp_key_token_register_success", true)
        Robolectric.setupService(CloudMessagingService::class.java).onNewToken("token-2")
        assertEquals("token-2", SpUtils.getString("sp_key_fcm_token", ""))
        assertFalse(SpUtils.getBoolean("sp_key_token_register_success", true))
    }

    private fun rate(profile: Fragment, stars: Int) {
        // Past the profile rows' fast-click guard (500 ms), on the looper's clock and the wall clock.
        idle(1_000)
        Thread.sleep(600)
        profile.requireView().findViewById<View>(R.id.rate_us_button).performClick()
        idle(1_000)
        val dialog = profile.childFragmentManager.fragments.filterIsInstance<AppRateDialog>().single()
        val row = dialog.requireView().findViewById<android.view.ViewGroup>(R.id.rating_stars)
        row.getChildAt(stars - 1).performClick()
        idle(600)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun rateDialogSendsThreeStarsToFeedbackAndFourToTheStore() {
        val home = home()
        home.selectTab(HomeActivity.TAB_PROFILE)
        idle()
        val profile = home.supportFragmentManager.fragments.single { it.isVisible }

        SpUtils.put("sp_key_main_app_rated", false)
        rate(profile, 3)
        started(FeedbackActivity::class.java)
        assertTrue(SpUtils.getBoolean("sp_key_main_app_rated", false))

        rate(profile, 4)
        val store = StandInBackend.waitFor("the store page") { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.mimico.chat.apk", store.dataString)
        assertEquals("com.android.vending", store.`package`)
        // The screen's events went to the app's event log on the way, and broke nothing.
        assertEquals(2, ShadowLog.getLogsForTag("Analytics").count { it.msg.startsWith("ud_mine_page_click_rate ") })
    }
}
