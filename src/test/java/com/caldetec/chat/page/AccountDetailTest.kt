/*
 * Exercises account flows under Robolectric against StandInBackend. These cover linking Google and
 * then Facebook to a visitor on AccountDetailActivity, the sign-in link in SetupActivity's name
 * step, logout followed by a chat and account deletion, a logout with the backend stopped, the
 * re-login prompt on UserProfileActivity, and the splash's delete-account link. Each test starts
 * with newVisitor, which clears the kept user and stored login answer before fetching a visitor.
 * The backend starts before each test and stops once after the class. Blocks passed to
 * StandInBackend.waitFor return null until their condition holds, and waitFor returns the first
 * non-null value.
 */
package com.caldetec.chat.page

import DaldeVik.LoginResponse
import TimedTriggerCancelled.AppAuthManager
import WantsReleaseServices.UserStore
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.caldetec.chat.data.BindInfoManager
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.page.common.LoginActivity
import com.caldetec.chat.ui.dialog.LoginLimitTipDialog
import com.caldetec.chat.ui.dialog.LogoutTipDialog
import com.caldetec.chat.ui.SplashActivity
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.viewmodel.ConversationViewModel
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.identity.Identity
import com.mimico.chat.apk.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import com.caldetec.chat.databinding.ToastRemindBinding
import com.caldetec.chat.ui.dialog.LoadingDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Sign-in, linking, logout and account deletion through the account screens against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AccountDetailTest {

    companion object {
        /**
         * Paired with the start that runs before each test, this stops the backend once, after the
         * last test of the class.
         */
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    private val store = UserStore

    @Before
    fun setUp() = StandInBackend.start()

    /** Drops the user a test before left and signs in a new visitor, with no sign-in answer kept. */
    private fun newVisitor(): User {
        // Clears the user and stores an empty LoginResponse before the fetch, so a token kept by
        // an earlier test does not carry into this one.
        AppAuthManager.getInstance().saveUser(null)
        store.saveLoginInfo(LoginResponse())
        AppAuthManager.getInstance().fetchVisitorAuth()
        // Because the user was cleared above, the first non-null user is the visitor this fetch
        // produced.
        return StandInBackend.waitFor("a visitor") { BaseAuthManager.user() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Whether the server has ended user's session: a call with their token fails. */
    private fun sessionEnded(user: User): Boolean {
        val auth = AppAuthManager.getInstance()
        val current = BaseAuthManager.user()
        // Makes user current only for this call, so the repository request carries their token.
        // runCatching turns a failed request into true, and also restores the previous user in
        // either case.
        auth.saveUser(user)
        return runCatching { runBlocking { ChatRepository.provide().userPreference().first() } }.isFailure
            .also { auth.saveUser(current) }
    }

    /**
     * Waits for a current user whose uid differs from user's, meaning the app has signed in
     * another visitor on its own.
     */
    private fun newVisitorAfter(user: User) = StandInBackend.waitFor("a new visitor") { BaseAuthManager.user()?.takeIf { it.uid != user.uid } }

    private fun confirmTip(activity: FragmentActivity) {
        // Runs pending main-looper work so the dialog shown by the click has been added; single
        // fails if there is no LogoutTipDialog or more than one.
        idle()
        val tip = activity.supportFragmentManager.fragments.filterIsInstance<LogoutTipDialog>().single()
        tip.requireView().findViewById<View>(R.id.confirm_button).performClick()
    }

    /** The state texts of the Google and Facebook rows once both are shown. */
    private fun rowStates(screen: Activity): List<String> = StandInBackend.waitFor("the platform rows") {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Measuring and laying out at a 1080 by 1920 frame makes the list bind its rows, so
        // getChildAt can find them; the block stays null until exactly two rows exist.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.state_text).text.toString() }.takeIf { it.size == 2 }
    }

    @Test
    fun googleSignInOnTheAccountScreenThenAFacebookLinkJoinBothToTheVisitorsAccount() {
        val visitor = newVisitor()
        val screen = Robolectric.buildActivity(AccountDetailActivity::class.java).setup().get()
        val link = screen.getString(R.string.acc_plat_link)
        // A fresh visitor sees the link label on both the Google and the Facebook row.
        assertEquals(listOf(link, link), rowStates(screen))

        Identity.chooseNextAccount("ann@example.com", "Ann")
        // Row 0 is the Google row; the tap issues an intent-sender request, which the test answers
        // below with RESULT_OK and an empty Intent.
        screen.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        // Play services hands the task's result to its listeners on the main looper.
        StandInBackend.waitFor("the account picker") { shadowOf(screen).lastIntentSenderRequest }
        shadowOf(screen).callOnActivityResult(0, Activity.RESULT_OK, Intent())
        StandInBackend.waitFor("the Google link") { BindInfoManager.getBindInfo().google }
        // Linking keeps the visitor's uid: the Google account joins this account and does not
        // replace it.
        assertEquals(visitor.uid, BaseAuthManager.user()!!.uid)

        LoginManager.chooseNextAccount("ann.facebook")
        // Row 1 is the Facebook row; the wait below needs a non-null facebook entry, and the
        // Google entry must still be there.
        screen.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(1).performClick()
        StandInBackend.waitFor("the Facebook link") { BindInfoManager.getBindInfo().facebook }
        assertNotNull(BindInfoManager.getBindInfo().google)
        assertEquals(visitor.uid, BaseAuthManager.user()!!.uid)
        // The rows refresh after linking, so the test polls for signed-in on the Google row and
        // linked on the Facebook row.
        StandInBackend.waitFor("the rows of a Google account with Facebook linked") {
            rowStates(screen).takeIf { it == listOf(screen.getString(R.string.acc_plat_signed_in), screen.getString(R.string.acc_plat_linked)) }
        }
    }

    @Test
    fun wizardSignInLinkReturnsTheSignedInNameToTheNameStep() {
        newVisitor()
        val setup = Robolectric.buildActivity(SetupActivity::class.java).setup().get()
        // Waits until the fragment tagged f0, the page holding tv_sign_in, has its view.
        val page = StandInBackend.waitFor("the name step") { setup.supportFragmentManager.findFragmentByTag("f0")?.view }
        page.findViewById<View>(R.id.tv_sign_in).performClick()
        // The sign-in link starts an activity for a result, and its intent marks from_source as
        // "setup".
        val request = shadowOf(setup).nextStartedActivityForResult.intent
        assertEquals("setup", request.getStringExtra("from_source"))

        // Replays the captured request into a real LoginActivity, so that screen sees the same
        // extras.
        val login = Robolectric.buildActivity(LoginActivity::class.java, request).setup().get()
        LoginManager.chooseNextAccount("zoe.facebook")
        login.findViewById<View>(R.id.facebook_sign_in_button).performClick()
        // takeIf { it } maps false to null, so waitFor keeps polling until the sign-in finishes
        // the screen.
        StandInBackend.waitFor("the sign-in") { login.isFinishing.takeIf { it } }
        val name = shadowOf(login).resultIntent.getStringExtra("name")!!
        assertTrue(name, name.startsWith("Facebook user"))
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)

        // Hands LoginActivity's result intent back to SetupActivity against the original request,
        // as the platform would deliver it.
        shadowOf(setup).receiveResult(request, Activity.RESULT_OK, shadowOf(login).resultIntent)
        idle()
        assertEquals(name, page.findViewById<EditText>(R.id.et_name).text.toString())
        // Once a name has come back, the name step shows it in et_name and hides the sign-in link.
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_sign_in).visibility)
    }

    @Test
    fun logoutGoesOnAsANewVisitorWhoChatsAndDeletesTheirOwnAccount() {
        val user = newVisitor()
        // Stores the visitor's uid and token as a kept login, which the logout below must clear.
        store.saveLoginInfo(LoginResponse(uid = user.uid, token = user.token))
        val account = Robolectric.buildActivity(AccountDetailActivity::class.java).setup().get()
        account.findViewById<View>(R.id.logout_button).performClick()
        confirmTip(account)
        StandInBackend.waitFor("the logout") { account.isFinishing.takeIf { it } }
        assertEquals("", store.getLoginInfo().token)
        // Logout empties the stored token and sets loginState to false.
        assertEquals(false, ChatConfigManager.loginState.value)
        // next is the visitor the app signs in after the logout; user's old token must now be
        // refused by the server.
        val next = newVisitorAfter(user)
        assertTrue(sessionEnded(user))

        val role = runBlocking { ChatRepository.provide().fetchRecommendRoleList().first().chatList.first { !it.isVip } }
        // Drives ConversationViewModel directly, with no screen, setting roleInfo and then
        // starting the role's conversation.
        val chat = ConversationViewModel().apply { roleInfo = role; initConversation(role.roleId) }
        // loading becoming true is the signal the test uses that the conversation is ready for a
        // send.
        StandInBackend.waitFor("the chat") { chat.loading.value?.takeIf { it } }
        chat.sendMessage("Hello there", false)
        // The reply counts once the last message is a "server" message with status "success".
        StandInBackend.waitFor("the reply") { chat.messages.lastOrNull()?.takeIf { it.type == "server" && it.status == "success" } }

        val again = Robolectric.buildActivity(AccountDetailActivity::class.java).setup().get()
        again.findViewById<View>(R.id.delete_account_button).performClick()
        // Replays the intent the delete button started into DeleteAccountActivity.
        val deletion = Robolectric.buildActivity(DeleteAccountActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        deletion.findViewById<View>(R.id.delete_button).performClick()
        confirmTip(deletion)
        StandInBackend.waitFor("the deletion") { deletion.isFinishing.takeIf { it } }
        // Deletion also ends next's session, and the app goes on with yet another visitor.
        newVisitorAfter(next)
        assertTrue(sessionEnded(next))
    }

    @Test
    fun aLogoutThatCannotReachTheServerClosesItsLoadingAndSaysSo() {
        val user = newVisitor()
        store.saveLoginInfo(LoginResponse(uid = user.uid, token = user.token))
        val account = Robolectric.buildActivity(AccountDetailActivity::class.java).setup().get()
        // Stopping the backend after the screen is up makes the logout request fail.
        StandInBackend.stop()
        account.findViewById<View>(R.id.logout_button).performClick()
        confirmTip(account)
        // The toast has a custom view, so its text is read by binding that view with
        // ToastRemindBinding; the wait ends when it shows error_tip.
        StandInBackend.waitFor("the error") { ShadowToast.getLatestToast()?.view?.let { ToastRemindBinding.bind(it).tvToastContent.text.toString() }?.takeIf { it == account.getString(R.string.error_tip) } }
        idle()
        // The loading dialog shown for the request must be gone after the failure.
        assertTrue(account.supportFragmentManager.fragments.none { it is LoadingDialog })
        // A failed logout keeps the stored token unchanged.
        assertEquals(user.token, store.getLoginInfo().token)
    }

    @Test
    fun reLoginPromptShowsWhenTheServerNoLongerCountsTheKeptLogin() {
        val user = newVisitor()
        // Login info kept for a session the server counts as a visitor's, not a sign-in.
        store.saveLoginInfo(LoginResponse(uid = user.uid, token = user.token))
        // The prompt appears on its own after the profile opens, with no click.
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        StandInBackend.waitFor("the re-login prompt") {
            profile.supportFragmentManager.fragments.filterIsInstance<LoginLimitTipDialog>().firstOrNull()
        }
        // Along with the prompt, the kept login's token is cleared.
        assertEquals("", store.getLoginInfo().token)
    }

    @Test
    fun splashsDeleteAccountLinkOpensTheAccountScreenOverARunningHome() {
        newVisitor()
        // Marks setup as done. Night mode is set before HomeActivity is built, so the screen is
        // not recreated for it, as PushTest notes.
        store.setSetupDone(true)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        // A running HomeActivity is the case under test, so the link must open the account screen
        // and not go home.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://service.example/account/delete"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // Moves the looper clock forward 5,300 ms, so splash work delayed within that span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_300))
        assertEquals(AccountDetailActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
