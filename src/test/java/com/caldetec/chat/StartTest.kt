package com.caldetec.chat

import TimedTriggerCancelled.AppAuthManager
import WantsReleaseServices.UserStore
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.model.Gender
import com.caldetec.chat.page.SetupActivity
import com.caldetec.chat.ui.SplashActivity
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.viewmodel.SetupViewModel
import com.mimico.chat.apk.R
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import standin.StandInServer

/**
 * The app's start as a phone runs it: the application class, the launcher (splash) and where it
 * sends the user; the setup wizard's steps; the VIP state the app fetches from the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ElonChatApplication::class)
class StartTest {

    companion object {
        /** One stand-in per test class loader: the client stack and the signed-in user are static. */
        private var server: StandInServer? = null
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStandIn() {
        if (server == null) {
            server = StandInServer(app.getString(R.string.chat_cipher_key), app.getString(R.string.chat_sign_secret))
                .also { it.start(URI(app.getString(R.string.server_base_url)).port) }
        }
        MelroNia.ChatHttpConfig.install()
    }

    /** Runs the main looper until done() holds (work on IO threads posts back to it), at most 10 s. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Signs in as the visitor the app makes at its first start. */
    private fun visitor(): User {
        BaseAuthManager.user()?.let { return it }
        AppAuthManager.getInstance().fetchVisitorAuth()
        waitFor { BaseAuthManager.user() != null }
        return BaseAuthManager.user()!!
    }

    /**
     * Opens the launcher as a fresh process does (night mode not yet set) and lets its delayed
     * navigation run; the one screen it started.
     */
    private fun coldStart(): Intent {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_300))
        return shadowOf(app).nextStartedActivity.also { assertNull(shadowOf(app).nextStartedActivity) }
    }

    @Test
    fun coldStartSendsNewUserToSetupAndReturningNonVipUserToPaywall() {
        assertTrue(UpperPalette.instance.isEnabled)
        assertEquals(SetupActivity::class.java.name, coldStart().component?.className)

        UserStore.setSetupDone(true)
        val next = coldStart()
        assertEquals(PurchaseActivity::class.java.name, next.component?.className)
        assertEquals("cold_start", next.getStringExtra("enter_from"))
    }

    private fun page(activity: FragmentActivity, position: Int): View {
        waitFor { activity.supportFragmentManager.findFragmentByTag("f$position")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("f$position")!!.requireView()
    }

    private fun pickOption(activity: FragmentActivity, position: Int, option: Int) {
        (page(activity, position).findViewById<ViewGroup>(R.id.ll_options)).getChildAt(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun wizardWithEmptyNameTakesDefaultSavesProfileOnServerAndOpensPaywall() {
        val user = visitor()
        val activity = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[SetupViewModel::class.java]

        // Step 1: nothing typed, so the button reads "tell you later" and the default name is taken.
        page(activity, 0).findViewById<View>(R.id.tv_next).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.name, viewModel.name.matches(Regex("Mimico\\d{4}")))

        pickOption(activity, 1, 1) // pronoun: she
        assertEquals(Gender.FEMALE.value, viewModel.gender)
        waitFor { viewModel.roleList().isNotEmpty() } // the role step lists what is loaded when it opens
        pickOption(activity, 2, 1) // likes: boys
        assertEquals(Gender.MALE.value, viewModel.likedGender())

        // Step 4 offers only non-VIP roles of the liked gender that have an image.
        page(activity, 3).findViewById<View>(R.id.tv_pick).performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PurchaseActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(UserStore.isSetupDone())

        val picked = UserStore.getSetupRoleId()
        assertTrue(picked == "10002" || picked == "10004")
        val preference = runBlocking { ChatRepository.provide().userPreference(user.uid, user.token).first().preference!! }
        assertEquals(viewModel.name, preference.name)
        assertEquals(Gender.FEMALE.value, preference.gender)
        assertEquals(Gender.MALE.value, preference.pronouns)
        assertEquals(picked, preference.favoriteRoles.first())
    }

    @Test
    fun vipStateIsFetchedFromServer() {
        val user = visitor()
        val manager = VipInfoManager.getInstance()
        var answer: Pair<Boolean, Boolean>? = null
        manager.refreshVipStatus { ok, vip -> answer = ok to vip }
        waitFor { answer != null }
        assertEquals(true to false, answer)
        assertFalse(manager.isVip())

        server!!.setVip(user.uid, true)
        answer = null
        manager.refreshVipStatus { ok, vip -> answer = ok to vip }
        waitFor { answer != null }
        assertEquals(true to true, answer)
        assertTrue(manager.isVip())

        // Back to not VIP, so the state kept in the manager does not leak into other tests.
        server!!.setVip(user.uid, false)
        answer = null
        manager.refreshVipStatus { ok, vip -> answer = ok to vip }
        waitFor { answer != null }
        assertFalse(manager.isVip())
    }
}
