package com.caldetec.chat.page

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.ui.dialog.FeedbackQuitTipDialog
import com.caldetec.chat.databinding.ToastRemindBinding
import com.mimico.chat.apk.R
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
import org.robolectric.shadows.ShadowToast
import com.caldetec.chat.ui.drawer.feedback.FeedbackActivity as FeedbackFormActivity

/** The support chat and the feedback form against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class FeedbackTest {

    @Before
    fun signIn() {
        StandInBackend.start()
        StandInBackend.visitor()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun supportChatSendsTextShowsTheAnswerAndAsksBeforeLeaving() {
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        val activity = controller.get()
        val before = activity.adapter.itemCount
        activity.binding.TrashConfirmClusters.setText("How do I reset my chat?")
        activity.binding.NwPlayingPlaceholder.performClick()
        StandInBackend.waitFor("the answer row") { activity.adapter.itemCount.takeIf { it >= before + 2 } }
        StandInBackend.waitFor("the sent state") {
            activity.binding.SpinPostalDiscretionary.measure(0, 0)
            activity.binding.SpinPostalDiscretionary.layout(0, 0, 1080, 4000)
            texts(activity.binding.SpinPostalDiscretionary).takeIf { "How do I reset my chat?" in it }
        }

        // The question is open, so leaving asks first; "leave" closes the session and the page.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FeedbackQuitTipDialog>().single()
        assertFalse(activity.isFinishing)
        dialog.requireView().findViewById<View>(R.id.save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingWithoutWritingDoesNotAsk() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun feedbackFormChecksItsFieldsThenSends() {
        val activity = Robolectric.buildActivity(FeedbackFormActivity::class.java).setup().get()
        val content = activity.findViewById<TextView>(R.id.et_problem_content)
        val email = activity.findViewById<TextView>(R.id.et_email)
        val submit = activity.findViewById<View>(R.id.btn_submit)

        content.text = "too short"
        submit.performClick()
        assertEquals(activity.getString(R.string.feedback_words_limited), lastToast())
        content.text = "The chat screen stays blank after I send a photo."
        email.text = "not-an-address"
        submit.performClick()
        assertEquals(activity.getString(R.string.input_email_tip), lastToast())
        assertFalse(activity.isFinishing)

        email.text = "me@example.com"
        submit.performClick()
        StandInBackend.waitFor("the form sent") { activity.isFinishing.takeIf { it } }
    }

    private fun lastToast(): String =
        ToastRemindBinding.bind(ShadowToast.getLatestToast().view!!).tvToastContent.text.toString()
}
