/*
 * Shows each confirm dialog on a plain AppCompatActivity in Robolectric and checks its texts and
 * which callback each button reaches. SpUtils is initialised and a fresh activity built before
 * each test; show adds a dialog with commitNow and idles the looper, and click taps a button, then
 * runs pending transactions and the looper, so a dismiss has taken effect before isAdded is
 * checked. A counter or call list is shared by both dialogs in a test, so a later count proves the
 * earlier button added nothing.
 */
package com.caldetec.chat.ui.dialog

import CallsBankersDeparture.SpUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.widgets.LoadingDialogHelper
import com.mimico.chat.apk.R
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The loading overlay and the confirm dialogs: what is shown and whose callback a button reaches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TipDialogsTest {

    /**
     * A new activity per test, so no dialog from one test is left in the next.
     */
    private lateinit var activity: AppCompatActivity

    @Before
    fun setUp() {
        // SpUtils is set up with the application before the activity is built.
        SpUtils.init(RuntimeEnvironment.getApplication())
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /**
     * commitNow adds the dialog at once under its toString() tag; idling then runs posted work.
     */
    private fun show(dialog: DialogFragment) {
        activity.supportFragmentManager.beginTransaction().add(dialog, dialog.toString()).commitNow()
        ShadowLooper.idleMainLooper()
    }

    /**
     * !! fails if the dialog has no TextView with that id.
     */
    private fun click(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<TextView>(id)!!.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun loadingHelperAddsTheOverlayWithTheCancelableAskedForAndRemovesIt() {
        val helper = LoadingDialogHelper.newInstance()
        // The false passed here is the cancelable asked for, which the dialog then reports.
        val dialog = helper.show(activity.supportFragmentManager, false)
        activity.supportFragmentManager.executePendingTransactions()
        assertTrue(activity.supportFragmentManager.fragments.contains(dialog))
        assertFalse(dialog.isCancelable)
        assertTrue(dialog.dialog!!.isShowing)

        helper.dismiss()
        activity.supportFragmentManager.executePendingTransactions()
        // helper.dismiss removes the dialog it added from the fragment manager.
        assertFalse(activity.supportFragmentManager.fragments.contains(dialog))
        // A second dismiss has nothing left to close.
        helper.dismiss()
    }

    @Test
    fun resetTipRunsTheCallbackOnlyOnConfirm() {
        // One counter for both dialogs: 0 after the cancel and 1 after the confirm show that only
        // confirm runs the callback.
        var resets = 0
        val cancelled = ResetTipDialog.newInstance().apply { setOnConfirm { resets++ } }
        show(cancelled)
        click(cancelled, R.id.cancel_button)
        assertEquals(0, resets)
        assertFalse(cancelled.isAdded)

        val confirmed = ResetTipDialog.newInstance().apply { setOnConfirm { resets++ } }
        show(confirmed)
        click(confirmed, R.id.confirm_button)
        assertEquals(1, resets)
        assertFalse(confirmed.isAdded)
    }

    @Test
    fun logoutTipShowsTheTextsOfItsTypeAndReportsConfirmToTheCaller() {
        var logouts = 0
        val logout = LogoutTipDialog.newInstance(LogoutTipDialog.TYPE_LOGOUT).apply { setOnLogoutListener { logouts++ } }
        show(logout)
        // The logout type sets both the tip and the confirm label.
        val view = logout.requireView()
        assertEquals(activity.getString(R.string.logout_tip), view.findViewById<TextView>(R.id.tv_tip)!!.text.toString())
        assertEquals(activity.getString(R.string.confirm_logout), view.findViewById<TextView>(R.id.confirm_button)!!.text.toString())
        click(logout, R.id.cancel_button)
        assertEquals(0, logouts)

        val deletion = LogoutTipDialog.newInstance(LogoutTipDialog.TYPE_DELETE_ACCOUNT).apply { setOnLogoutListener { logouts++ } }
        show(deletion)
        assertEquals(activity.getString(R.string.account_deletion_tip),
            deletion.requireView().findViewById<TextView>(R.id.tv_tip)!!.text.toString())
        // Confirm reports to the caller and closes the dialog.
        click(deletion, R.id.confirm_button)
        assertEquals(1, logouts)
        assertFalse(deletion.isAdded)
    }

    @Test
    fun alertBuilderShowsItsTextsAndEachButtonReachesItsOwnCallback() {
        val calls = mutableListOf<String>()
        // build() adds the dialog itself, so once pending transactions run it is added with no
        // show call; each call makes a new dialog with the same callbacks.
        fun build() = CommonAlertDialogBuilder(activity)
            .setTitle("Clear history?")
            .setDescription("This cannot be undone")
            .setPositiveButton("Clear") { calls += "positive" }
            .setNegativeButton("Cancel") { calls += "negative" }
            .build()

        val first = build()
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        assertTrue(first.isAdded)
        val view = first.requireView()
        assertEquals("Clear history?", view.findViewById<TextView>(R.id.tv_tip)!!.text.toString())
        assertEquals("This cannot be undone", view.findViewById<TextView>(R.id.tv_desc)!!.text.toString())
        assertEquals("Clear", view.findViewById<TextView>(R.id.confirm_button)!!.text.toString())
        click(first, R.id.cancel_button)
        // Cancel reached only the negative callback.
        assertEquals(listOf("negative"), calls)
        assertFalse(first.isAdded)

        val second = build()
        activity.supportFragmentManager.executePendingTransactions()
        click(second, R.id.confirm_button)
        // The list keeps call order: the first dialog's negative, then the second's positive.
        assertEquals(listOf("negative", "positive"), calls)
        assertFalse(second.isAdded)
    }

    @Test
    fun purchaseSuccessNamesARestoreAndReportsDoneAfterClosing() {
        var done = 0
        // fromRestore = true picks the restore text; the default picks the purchase text.
        val restore = PurchaseSuccessDialog.newInstance(fromRestore = true).apply { setOnDoneListener { done++ } }
        show(restore)
        // The dialog itself is not cancelable.
        assertFalse(org.robolectric.Shadows.shadowOf(restore.dialog!!).isCancelable)
        assertEquals(activity.getString(R.string.restore_successful),
            restore.requireView().findViewById<TextView>(R.id.tv_tip)!!.text.toString())
        click(restore, R.id.confirm_button)
        // done is counted once by the click and the dialog is removed.
        assertEquals(1, done)
        assertFalse(restore.isAdded)

        val purchase = PurchaseSuccessDialog.newInstance().apply { setOnDoneListener { done++ } }
        show(purchase)
        assertEquals(activity.getString(R.string.purchase_successful),
            purchase.requireView().findViewById<TextView>(R.id.tv_tip)!!.text.toString())
    }

    @Test
    fun notificationTipOpensTheNotificationSettingsOnlyOnAllow() {
        val later = NotificationTipDialog.newInstance()
        show(later)
        click(later, R.id.later_button)
        assertFalse(later.isAdded)
        // Later opens no page.
        assertNull(org.robolectric.Shadows.shadowOf(activity).nextStartedActivity)

        val allow = NotificationTipDialog.newInstance()
        show(allow)
        click(allow, R.id.allow_button)
        assertFalse(allow.isAdded)
        val started = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        // Allow opens the notification settings for this app's package.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(activity.packageName, started.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun purchaseRetryShowsTheProcessingStateAndHidesBothButtons() {
        // Built with its constructor, not newInstance.
        val dialog = PurchaseDialog()
        show(dialog)
        click(dialog, R.id.retry_button)
        val view = dialog.requireView()
        assertEquals("Order in processing...", view.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // Retry empties the description and hides retry and close, and the dialog stays open.
        assertEquals("", view.findViewById<TextView>(R.id.tv_desc)!!.text.toString())
        assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(R.id.retry_button)!!.visibility)
        assertEquals(android.view.View.GONE, view.findViewById<android.view.View>(R.id.iv_close)!!.visibility)
        assertTrue(dialog.isAdded)
    }

    @Test
    fun editAnswerStartsWithTheAnswerAndSendsNothingWhenEmptied() {
        var edited: String? = null
        // The first argument is the answer to edit; c1 and m1 are passed as they are.
        val dialog = EditAnswerDialog.newInstance("Old answer", "c1", "m1").apply { setOnAnswerEdited { edited = it } }
        show(dialog)
        val input = dialog.requireView().findViewById<android.widget.EditText>(R.id.answer_edit)!!
        assertEquals("Old answer", input.text.toString())
        // The cursor starts at the end of the text, 10 for Old answer.
        assertEquals("Old answer".length, input.selectionStart)

        input.setText("")
        click(dialog, R.id.save_button)
        // Nothing is sent: no loading overlay, the dialog stays and the caller hears nothing.
        assertTrue(dialog.isAdded)
        assertTrue(dialog.childFragmentManager.fragments.isEmpty())
        assertNull(edited)

        // Cancel closes the dialog without calling back.
        click(dialog, R.id.cancel_button)
        assertFalse(dialog.isAdded)
        assertNull(edited)
    }
}
