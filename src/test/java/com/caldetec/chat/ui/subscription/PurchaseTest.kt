package com.caldetec.chat.ui.subscription

import TimedTriggerCancelled.AppAuthManager
import WantsReleaseServices.UserStore
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.databinding.ToastRemindBinding
import com.caldetec.chat.ui.browser.BrowserActivity
import com.caldetec.chat.ui.dialog.AskVipStatusDialog
import com.caldetec.chat.ui.dialog.PurchaseSuccessDialog
import com.caldetec.chat.ui.main.HomeActivity
import com.mimico.chat.apk.R
import java.net.URI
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
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

/**
 * The paywall as the app opens it, the web payment and the VIP status fetched on return, against
 * the stand-in: it takes no money, only a test's setVip makes a user VIP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PurchaseTest {

    companion object {
        /** This class's own stand-in, so a test can make its user VIP. */
        private var server: StandInServer? = null
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val store = UserStore

    @Before
    fun setUp() {
        if (server == null) {
            server = StandInServer(app.getString(R.string.chat_cipher_key), app.getString(R.string.chat_sign_secret))
                .also { it.start(URI(app.getString(R.string.server_base_url)).port) }
        }
        StandInBackend.start()
        PurchaseActivity.setPurchaseSuccess(false)
    }

    /** A new visitor account, so no test sees another's VIP state. */
    private fun freshVisitor(): User {
        val old = BaseAuthManager.user()?.uid
        AppAuthManager.getInstance().run { saveUser(null); fetchVisitorAuth() }
        return StandInBackend.waitFor("a new visitor") { BaseAuthManager.user()?.takeIf { it.uid != old } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Where the app sends a user who asks for VIP (the chat page's entry): the screen started. */
    private fun openVipPage(): Intent {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VipInfoManager.getInstance().openVipPage(from, "chat_page")
        return shadowOf(from).nextStartedActivity
    }

    private fun paywall(intent: Intent) = Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get().also { idle() }

    private fun offer(paywall: PurchaseActivity) =
        paywall.supportFragmentManager.fragments.filterIsInstance<WebPurchaseFragment>().single()

    private inline fun <reified T : DialogFragment> WebPurchaseFragment.dialog(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().singleOrNull()

    /** Continue on the paywall: the pay page it opens, opened. */
    private fun pay(paywall: PurchaseActivity): Pair<Intent, WebPayActivity> {
        paywall.findViewById<View>(R.id.continue_button).performClick()
        val started = StandInBackend.waitFor("the pay page") { shadowOf(paywall).peekNextStartedActivityForResult() }.intent
        assertEquals(WebPayActivity::class.java.name, started.component!!.className)
        assertTrue(started.getStringExtra("url")!!.contains("/pay/authorize?state="))
        return started to Robolectric.buildActivity(WebPayActivity::class.java, started).setup().get()
    }

    /** Back from the pay page: the paywall gets its result as the platform hands it on. */
    private fun back(paywall: PurchaseActivity, started: Intent, page: WebPayActivity) {
        assertTrue(page.isFinishing)
        shadowOf(paywall).receiveResult(started, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idle()
    }

    @Test
    fun paywallShowsTheWebOfferAndClosesToHomeOnlyAfterAColdStart() {
        freshVisitor()
        val opened = openVipPage()
        assertEquals(PurchaseActivity::class.java.name, opened.component!!.className)
        assertEquals("chat_page", opened.getStringExtra("enter_from"))
        val fromChat = paywall(opened)
        // Signed in, so no sign-in row; the offer is the web paywall whatever the entry.
        assertEquals(View.GONE, fromChat.findViewById<View>(R.id.sign_button).visibility)
        assertEquals("$2.99/Week", fromChat.findViewById<TextView>(R.id.tv_sub_title).text.toString())
        fromChat.findViewById<View>(R.id.term_use_button).performClick()
        val terms = shadowOf(fromChat).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, terms.component!!.className)
        assertTrue(terms.getStringExtra("browser_url")!!.endsWith("/terms_of_use.html"))
        fromChat.findViewById<View>(R.id.close_button).performClick()
        assertTrue(fromChat.isFinishing)
        assertNull(shadowOf(fromChat).nextStartedActivity)

        val coldStart = paywall(Intent(app, PurchaseActivity::class.java).putExtra("enter_from", "cold_start").putExtra("role_id", "10002"))
        offer(coldStart).requireView().findViewById<View>(R.id.close_button).performClick()
        val home = shadowOf(coldStart).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("10002", home.getStringExtra("role_id"))
        assertTrue(coldStart.isFinishing)

        // From the setup wizard with no role of the user's picked: home as well.
        val guide = paywall(Intent(app, PurchaseActivity::class.java).putExtra("enter_from", "guide_page"))
        guide.findViewById<View>(R.id.close_button).performClick()
        assertEquals(HomeActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun unpaidUserBackFromThePayPageIsAskedAndTheGateStaysShut() {
        freshVisitor()
        val paywall = paywall(openVipPage())
        val (started, page) = pay(paywall)
        page.findViewById<View>(R.id.close_button).performClick()
        back(paywall, started, page)

        // Closed without the provider's hand-back: "did you pay?"; yes fetches the status.
        val fragment = offer(paywall)
        val ask = fragment.dialog<AskVipStatusDialog>()!!
        // The server out of reach: the error is told and the question stays for another try.
        server!!.stop()
        try {
            ask.requireView().findViewById<View>(R.id.confirm_button).performClick()
            val toast = StandInBackend.waitFor("the error toast") { ShadowToast.getLatestToast()?.view }
            assertEquals(app.getString(R.string.error_tip), ToastRemindBinding.bind(toast).tvToastContent.text.toString())
            assertTrue(ask.isAdded)
        } finally {
            server!!.start(URI(app.getString(R.string.server_base_url)).port)
        }
        ask.requireView().findViewById<View>(R.id.confirm_button).performClick()
        idle()
        StandInBackend.waitFor("the status fetch") { ask.isAdded.not().takeIf { it } }
        assertFalse(VipInfoManager.getInstance().isVip())
        assertFalse(store.vipInfo.isVip)
        assertFalse(PurchaseActivity.isPurchaseSuccess())
        assertNull(fragment.dialog<PurchaseSuccessDialog>())
        // The VIP entry still leads to the paywall.
        assertEquals(PurchaseActivity::class.java.name, openVipPage().component!!.className)
    }

    @Test
    fun userTheStandInMadeVipGetsTheSuccessDialogAndTheRightsPage() {
        val user = freshVisitor()
        val paywall = paywall(openVipPage())
        val (started, page) = pay(paywall)
        server!!.setVip(user.uid, true)
        try {
            // The provider's page hands back to its app: the pay page reports OK and closes.
            val web = page.findViewById<WebView>(R.id.webView)
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "intent://play.google.com/store/apps/details?id=com.patreon.android#Intent;end")
            assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
            back(paywall, started, page)

            val fragment = offer(paywall)
            val success = StandInBackend.waitFor("the success dialog") { fragment.dialog<PurchaseSuccessDialog>() }
            assertTrue(VipInfoManager.getInstance().isVip())
            assertTrue(store.vipInfo.isVip)
            assertTrue(PurchaseActivity.isPurchaseSuccess())
            success.requireView().findViewById<View>(R.id.confirm_button).performClick()
            idle()
            assertTrue(paywall.isFinishing)

            // The gate is open: the VIP entry now shows the VIP rights page.
            val rights = openVipPage()
            assertEquals(VipRightInfoActivity::class.java.name, rights.component!!.className)
            assertEquals("chat_page", rights.getStringExtra("enter_from"))
            val screen = Robolectric.buildActivity(VipRightInfoActivity::class.java, rights).setup().get()
            screen.findViewById<View>(R.id.close_button).performClick()
            assertTrue(screen.isFinishing)
        } finally {
            server!!.setVip(user.uid, false)
            VipInfoManager.getInstance().setVipStatus(false)
            idle()
        }
    }
}
