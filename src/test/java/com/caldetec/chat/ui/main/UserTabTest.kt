package com.caldetec.chat.ui.main

import WantsReleaseServices.UserStore
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import BasalSuffixGrandson.ChatUserInfo
import com.bumptech.glide.Glide
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.page.AccountDetailActivity
import com.caldetec.chat.page.ChangeAppIconActivity
import com.caldetec.chat.page.FeedbackActivity
import com.caldetec.chat.ui.browser.BrowserActivity
import com.caldetec.chat.ui.dialog.AppRateDialog
import com.caldetec.chat.ui.dialog.ClearCacheDialog
import com.caldetec.chat.ui.dialog.LanguageSelectDialog
import com.caldetec.chat.ui.dialog.PronounSelectDialog
import com.caldetec.chat.ui.dialog.UserGenderSelectDialog
import com.caldetec.chat.ui.main.fragment.UserFragment
import com.caldetec.chat.ui.main.fragment.UserProfileFragment
import com.mimico.chat.apk.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The "me" tab (UserProfileFragment) of the home screen: its rows, the pronoun change and the night-mode restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserTabTest {

    companion object {
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    private val store = UserStore

    @Before
    fun start() {
        StandInBackend.start()
        StandInBackend.visitor()
        // The base screen applies the stored night mode (dark unless set otherwise) as it is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    /**
     * Moves the main looper's clock on by 100 ms, so delayed posts such as layout passes run as
     * well as the queued ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Returns the activity with the fragment so tests can read the activity's started intents as
     * well as the tab's dialogs.
     */
    private fun meTab(): Pair<HomeActivity, UserProfileFragment> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.tvProfile.performClick()
        idle()
        return home to tabOf(home)
    }

    /**
     * Uses single(), so the test fails if the tab is missing or was added twice.
     */
    private fun tabOf(home: HomeActivity) = home.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()

    /**
     * Each poll measures with unspecified specs and lays the list out at 1080×1920. The holder for
     * the position only exists once layout has bound it, and the helper returns its itemView when
     * it does.
     */
    private fun RecyclerView.row(position: Int): View = StandInBackend.waitFor("row $position") {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(position)?.itemView
    }

    /**
     * Dialogs shown from the tab live in its child fragment manager, so that is where they are
     * looked up; the result is null when none of type T is there.
     */
    private inline fun <reified T : Fragment> shown(tab: UserProfileFragment): T? =
        tab.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    @Test
    fun rowsOpenTheirScreensAndDialogs() {
        val (home, tab) = meTab()
        // Showing the saved night mode is no switch by the user: the home screen stays.
        assertFalse(home.isFinishing)
        val view = tab.requireView()
        // Each row can be seen and read: it has a size and a label.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        val rows = listOf(R.id.account_button, R.id.faq_button, R.id.contact_us_button, R.id.privacy_button, R.id.term_use_button,
            R.id.clear_cache_button, R.id.rate_us_button, R.id.setting_language_button, R.id.user_pronouns_button, R.id.user_like_button)
        // Each row is expected to be a ViewGroup whose first child is its label, so a row laid out
        // differently fails the cast.
        for (id in rows) view.findViewById<ViewGroup>(id).let { assertTrue(it.height > 0 && (it.getChildAt(0) as TextView).text.isNotEmpty()) }
        // Idles after the click so any dialog transaction commits. The result is the next started
        // intent, or null when the row opened a dialog instead.
        fun click(id: Int): Intent? {
            view.findViewById<View>(id).performClick()
            idle()
            return shadowOf(home).nextStartedActivity
        }
        assertEquals(AccountDetailActivity::class.java.name, click(R.id.account_button)!!.component!!.className)
        assertEquals(FaqActivity::class.java.name, click(R.id.faq_button)!!.component!!.className)
        assertEquals(FeedbackActivity::class.java.name, click(R.id.contact_us_button)!!.component!!.className)
        val privacy = click(R.id.privacy_button)!!
        assertEquals(BrowserActivity::class.java.name, privacy.component!!.className)
        assertTrue(privacy.getStringExtra("browser_url")!!.endsWith("privacy-policy.html"))
        // Builds the browser from the very intent the row sent, so the check covers the URL and
        // title as passed on.
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, privacy).setup().get()
        assertEquals(privacy.getStringExtra("browser_url"), shadowOf(browser.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals(home.getString(R.string.main_privacy_policy), browser.findViewById<TextView>(R.id.title_view).text.toString())
        assertTrue(click(R.id.term_use_button)!!.getStringExtra("browser_url")!!.endsWith("terms_of_use.html"))

        // These rows open dialogs rather than screens, so the returned intent is ignored and the
        // child fragments are checked.
        click(R.id.clear_cache_button)
        assertTrue(shown<ClearCacheDialog>(tab) != null)
        click(R.id.rate_us_button)
        assertTrue(shown<AppRateDialog>(tab) != null)
        click(R.id.setting_language_button)
        assertTrue(shown<LanguageSelectDialog>(tab) != null)
        click(R.id.user_pronouns_button)
        assertTrue(shown<UserGenderSelectDialog>(tab) != null)
    }

    @Test
    fun pronounChangeUpdatesTheServerAndRefreshesRecommendedRolesKeepingTheAssistantChat() {
        // The controller is kept, not just the activity, so the test can pause and stop the screen
        // later.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().binding.tvProfile.performClick()
        idle()
        val tab = tabOf(home.get())
        val view = tab.requireView()
        // This row opens PronounSelectDialog, while user_pronouns_button above opens
        // UserGenderSelectDialog.
        view.findViewById<View>(R.id.user_like_button).performClick()
        idle()
        val dialog = shown<PronounSelectDialog>(tab)!!
        dialog.requireView().findViewById<View>(R.id.he_button).performClick()
        dialog.requireView().findViewById<View>(R.id.save_button).performClick()
        val he = tab.getString(R.string.he)
        // Polls the label until it reads the "he" text, which shows the save has come back and the
        // tab has refreshed.
        StandInBackend.waitFor("the pronoun shown") { view.findViewById<TextView>(R.id.tv_user_like).text.toString().takeIf { it == he } }
        // The he button is stored as pronoun 1, both locally and on the server's preference.
        assertEquals(1, store.getPronoun())
        val preference = runBlocking { ChatRepository.provide().userPreference().first().preference!! }
        assertEquals(1, preference.pronouns)
        // The recommended list is the server's new order (his roles first); the assistant's chat is kept.
        assertEquals(1, UserRoleListManager.userRoleList.value!!.first().gender)
        assertTrue(UserRoleListManager.chatUserList.value!!.any { it.roleId == "30784561" })
        assertFalse(dialog.isAdded)

        // An answer that comes once the app is in the background is taken as well.
        Thread.sleep(600) // past the row's double-tap guard
        view.findViewById<View>(R.id.user_like_button).performClick()
        idle()
        val again = shown<PronounSelectDialog>(tab)!!
        again.requireView().findViewById<View>(R.id.she_button).performClick()
        again.requireView().findViewById<View>(R.id.save_button).performClick()
        // The screen goes to the background right after saving, so the answer arrives while it is
        // stopped.
        home.pause().stop()
        StandInBackend.waitFor("the dialog closed") { again.isAdded.takeIf { !it } }
        // The she button is stored as 2.
        assertEquals(2, store.getPronoun())
    }

    @Test
    fun clearCacheClearsOnlyTheTickedKindsAndTheChatHistoryKeepsTheAssistant() {
        val app = RuntimeEnvironment.getApplication()
        // One file each in the role-animation cache and Glide's photo cache, so the test can see
        // which kind was cleared.
        val video = File(app.cacheDir, "role_animations/a.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(8)) }
        val image = File(Glide.getPhotoCacheDir(app), "stray.0").apply { writeBytes(ByteArray(8)) }
        // postValue applies on the main looper, which meTab's setup and idle run before the tab
        // reads the list.
        UserRoleListManager.chatUserList.postValue(mutableListOf(ChatUserInfo(roleId = "10001")))
        val (_, tab) = meTab()
        tab.requireView().findViewById<View>(R.id.clear_cache_button).performClick()
        idle()
        val dialog = shown<ClearCacheDialog>(tab)!!
        // Every kind starts ticked; the videos are unticked.
        dialog.requireView().findViewById<View>(R.id.video_cache_button).performClick()
        dialog.requireView().findViewById<View>(R.id.clear_button).performClick()
        // The dialog's removal is taken as the clear being done.
        StandInBackend.waitFor("the clear") { (!dialog.isAdded).takeIf { it } }
        assertTrue(video.exists())
        assertFalse(image.exists())
        // The "10001" entry is gone and only this one id is left.
        assertEquals(listOf("30784561"), UserRoleListManager.chatUserList.value!!.map { it.roleId })
    }

    @Test
    fun languageChoiceIsSavedAndTheHomeScreenComesBackInIt() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().binding.tvProfile.performClick()
        idle()
        tabOf(controller.get()).requireView().findViewById<View>(R.id.setting_language_button).performClick()
        idle()
        val dialog = shown<LanguageSelectDialog>(tabOf(controller.get()))!!
        // Row 3 must be laid out and bound first, which the row helper polls for.
        dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view).row(3).performClick() // Deutsch
        dialog.requireView().findViewById<View>(R.id.save_button).performClick()
        idle()
        val home = controller.get()
        // The activity is read from the controller after the save, so the checks see the screen
        // once the new language has been applied.
        assertEquals("de", home.resources.configuration.locales[0].language)
        assertEquals("Deutsch", tabOf(home).requireView().findViewById<TextView>(R.id.tv_setting_language).text.toString())
    }

    @Test
    fun appIconChoiceEnablesOnlyThePickedLauncherEntry() {
        val (home, tab) = meTab()
        tab.requireView().findViewById<View>(R.id.app_logo_button).performClick()
        idle()
        val started = shadowOf(home).nextStartedActivity
        val icons = Robolectric.buildActivity(ChangeAppIconActivity::class.java, started).setup().get()
        icons.findViewById<RecyclerView>(R.id.recycler_view).row(1).performClick()
        // The stored index is not the row position: row 1 stores 4.
        assertEquals(4, store.getLauncherIndex())
        val pm = icons.packageManager
        // Only the picked launcher alias is enabled, and the splash entry is disabled, so just one
        // launcher entry remains.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            pm.getComponentEnabledSetting(ComponentName(icons, "com.mimico.chat.apk.AI")))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            pm.getComponentEnabledSetting(ComponentName(icons, "com.caldetec.chat.ui.SplashActivity")))
    }

    @Test
    fun settingsTabRowsOpenTheAccountThePronounDialogAndThePrivacyPage() {
        // The settings tab is a separate fragment, reached through tvTool. Its rows are list
        // positions: 1 opens the account screen, 2 the pronoun dialog and 11 the privacy page.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.tvTool.performClick()
        idle()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.settings_list)
        list.row(1).performClick()
        assertEquals(AccountDetailActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        list.row(2).performClick()
        idle()
        assertTrue(tab.childFragmentManager.fragments.any { it is PronounSelectDialog })
        list.row(11).performClick()
        assertTrue(shadowOf(home).nextStartedActivity.getStringExtra("browser_url")!!.endsWith("privacy-policy.html"))
    }
}
