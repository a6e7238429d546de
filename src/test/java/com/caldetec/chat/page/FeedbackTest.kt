/*
 * Drives the support chat, the FAQ page reached from the profile tab and the feedback form in
 * Robolectric, with every network call answered by StandInBackend. Before each test the backend is
 * started and a fresh visitor is stored in AppAuthManager, so each test begins with an empty
 * support thread. Most checks follow one pattern: act on a view, then pass StandInBackend.waitFor
 * a block that yields null until the expected state appears, with takeIf turning a false check
 * into null. RecyclerView rows exist only after a layout pass, so the helpers texts, rows and
 * shown measure and lay out the list before reading it, and the main looper is idled before
 * dialogs or finishing are checked.
 */
package com.caldetec.chat.page

import TimedTriggerCancelled.AppAuthManager
import WantsReleaseServices.UserStore
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.ui.main.FaqActivity
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.ui.main.fragment.UserProfileFragment
import com.caldetec.chat.ui.dialog.FeedbackQuitTipDialog
import com.caldetec.chat.databinding.ToastRemindBinding
import com.mimico.chat.apk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.caldetec.chat.ui.drawer.feedback.FeedbackActivity as FeedbackFormActivity

/** The support chat and the feedback form against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class FeedbackTest {

    @Before
    fun signIn() {
        StandInBackend.start()
        // Each test a visitor of its own, so its support thread (kept by user id) starts empty; kept
        // where the app keeps it, so the app's start reads it back instead of signing in again.
        AppAuthManager.getInstance().setUser(null)
        AppAuthManager.getInstance().setUser(StandInBackend.visitor())
    }

    /**
     * Collects the text of every TextView under view, depth first in child order; any other leaf
     * adds nothing. EditText and Button are TextViews, so typed text and button labels are
     * included. For example, a row holding a TextView "Hi" and a LinearLayout with a TextView
     * "12:00" gives ["Hi", "12:00"].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun supportChatSendsTextShowsTheAnswerAndAsksBeforeLeaving() {
        // setup() runs create, start and resume, so binding and adapter exist before the first
        // read.
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        val activity = controller.get()
        // The wait below needs at least two new rows, the sent question and its answer: with 1 row
        // before, it waits for 3.
        val before = activity.adapter.itemCount
        activity.binding.etMessage.setText("How do I reset my chat?")
        activity.binding.tvSend.performClick()
        StandInBackend.waitFor("the answer row") { activity.adapter.itemCount.takeIf { it >= before + 2 } }
        StandInBackend.waitFor("the sent state") {
            // A RecyclerView creates child views only when laid out; measure(0, 0) passes an
            // unspecified spec, the 4000 px height leaves room for the rows, and both run on each
            // poll so rows added since are bound too.
            activity.binding.rvMessages.measure(0, 0)
            activity.binding.rvMessages.layout(0, 0, 1080, 4000)
            texts(activity.binding.rvMessages).takeIf { "How do I reset my chat?" in it }
        }

        // The question is open, so leaving asks first; "leave" closes the session and the page.
        activity.onBackPressedDispatcher.onBackPressed()
        // Idling runs the posted fragment transaction, so the quit dialog is in the fragment
        // manager when looked up; single() fails if it is missing or shown twice.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<FeedbackQuitTipDialog>().single()
        assertFalse(activity.isFinishing)
        // The page is still open here; it is checked as finishing only after the click's work has
        // run on the looper.
        dialog.requireView().findViewById<View>(R.id.save_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** The support chat's rows, laid out. */
    private fun FeedbackActivity.rows(): List<View> {
        val list = binding.rvMessages
        list.measure(0, 0)
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Every text shown in the laid-out rows, flattened into one list.
     */
    private fun FeedbackActivity.shown() = rows().flatMap { texts(it) }

    @Test
    fun supportChatListsTheCommonQuestionsAnswersAPickedOneAndTakesItsRating() {
        // Home fetches the common questions; the support chat reads them from the store.
        ChatConfigManager.fetchAutoFaq()
        // waitFor hands back the non-empty list, so faq[0] is the first group and the question
        // picked from it is expected first in the chat's question list.
        val faq = StandInBackend.waitFor("the common questions") {
            UserStore.getAutoFaq().data.takeIf { it.isNotEmpty() }
        }
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val picked = faq[0].questions()[0]
        // The expected answer is looked up by question text over all groups of StandInContent.faq;
        // single() fails unless exactly one entry has that question.
        val answer = standin.StandInContent.faq.values.flatten().single { it.question == picked.question }.answer
        // Finds the first question in the last row's question list; a missing list or one with no
        // children yet gives null, so waitFor keeps waiting, and the found question is checked to
        // be the picked one.
        fun lastQuestions() = StandInBackend.waitFor("the question list") {
            activity.rows().lastOrNull()?.findViewById<RecyclerView>(R.id.rv_questions)?.getChildAt(0) as TextView?
        }.also { assertEquals(picked.question, it.text.toString()) }

        // A picked question is answered with a rating row; "not helpful" keeps the question open.
        lastQuestions().performClick()
        // The last row becomes the rating row after the pick; until then ll_bad is not in it and
        // findViewById gives null.
        StandInBackend.waitFor("the rating row") { activity.rows().last().findViewById<View>(R.id.ll_bad) }.performClick()
        StandInBackend.waitFor("the answer and the bad-rating tip") {
            activity.shown().takeIf { answer in it && activity.getString(R.string.rate_bad_tip) in it }
        }
        // The bad rating leaves the question open, so back shows the quit dialog; dismissing it
        // keeps the page open for the second half.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<FeedbackQuitTipDialog>().single().dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        // "Helpful" settles it: the questions come again and leaving no longer asks.
        activity.rows().first().findViewById<RecyclerView>(R.id.rv_questions).getChildAt(0).performClick()
        // The wait ends only once the last row has a good button and that button is enabled.
        StandInBackend.waitFor("the second rating row") {
            activity.rows().last().findViewById<View>(R.id.ll_good)?.takeIf { it.isEnabled }
        }.performClick()
        // Called for its check that the question list came back as the last row after the good
        // rating.
        lastQuestions()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPhotoIsUploadedSentAndOpens() {
        // Writes a real 40 by 40 JPEG; the NATIVE graphics mode lets compress produce real bytes
        // for the upload.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "screen.jpg")
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        activity.binding.ivPhoto.performClick()
        // The pick request is captured and answered with the same intent, so the result reaches
        // the handler that asked for it.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // A row whose pb_sending is GONE is the finished upload; singleOrNull yields null until
        // exactly one such row exists, and the photo is found through the progress bar's parent.
        val shown = StandInBackend.waitFor("the sent photo") {
            activity.rows().mapNotNull { it.findViewById<View>(R.id.pb_sending) }
                .singleOrNull { it.visibility == View.GONE }?.let { (it.parent as View).findViewById<View>(R.id.iv_photo) }
        }
        shown.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ChatRolePhotoActivity::class.java.name, opened.component!!.className)
        assertEquals("FROM_FEEDBACK_PHOTO", opened.getStringExtra("from_source"))
        // The upload reached the stand-in: the sent address serves the (compressed) picture.
        assertTrue(URL(opened.getStringExtra("url")).readBytes().isNotEmpty())

        // The photo page shows it; once the page is closed the image loader's bitmap is still whole.
        val page = Robolectric.buildActivity(ChatRolePhotoActivity::class.java, opened).setup()
        // The cast gives null while the image view holds no BitmapDrawable, so the wait ends only
        // when the loaded bitmap is shown.
        val bitmap = StandInBackend.waitFor("the photo shown") { (page.get().findViewById<ImageView>(R.id.photo_view).drawable as? BitmapDrawable)?.bitmap }
        // Destroying the page runs its teardown before the bitmap is checked.
        page.pause().stop().destroy()
        assertFalse(bitmap.isRecycled)
    }

    @Test
    fun profileTabOpensTheFaqPageWhichShowsAnAnswerOnTap() {
        // The splash stores the help centre's questions; the FAQ page reads them from there.
        ChatConfigManager.fetchFaqList()
        val faq = StandInBackend.waitFor("the FAQ") { UserStore.getFaqList().faqs.takeIf { it.isNotEmpty() } }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.tvProfile.performClick()
        // Idling commits the tab switch, so the profile fragment and its view exist; single fails
        // unless exactly one UserProfileFragment is added.
        shadowOf(Looper.getMainLooper()).idle()
        val profile = home.supportFragmentManager.fragments.single { it is UserProfileFragment }
        profile.requireView().findViewById<View>(R.id.faq_button).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(FaqActivity::class.java.name, started.component!!.className)
        // The page is built from the started intent so it receives the same extras.
        val page = Robolectric.buildActivity(FaqActivity::class.java, started).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_faq)
        // Each call lays the list out again, since tapping a question changes its row, and yields
        // null while no row is laid out.
        fun rows() = StandInBackend.waitFor("the questions") {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 20000)
            (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.isNotEmpty() }
        }
        val first = faq[0].qas[0]
        assertEquals(first.question, rows()[0].findViewById<TextView>(R.id.tv_faq_question).text.toString())
        // The answer is hidden until its question is tapped.
        assertEquals(View.GONE, rows()[0].findViewById<View>(R.id.tv_faq_answer).visibility)
        rows()[0].findViewById<View>(R.id.tv_faq_question).performClick()
        val answer = rows()[0].findViewById<TextView>(R.id.tv_faq_answer)
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals(first.answer, answer.text.toString())
    }

    @Test
    fun leavingWithoutWritingDoesNotAsk() {
        // With nothing typed, back finishes the page without a quit dialog.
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

        // Nine characters fail the length check; the longer text set next passes it, so the
        // address check is reached.
        content.text = "too short"
        submit.performClick()
        assertEquals(activity.getString(R.string.feedback_words_limited), lastToast())
        content.text = "The chat screen stays blank after I send a photo."
        email.text = "not-an-address"
        submit.performClick()
        assertEquals(activity.getString(R.string.input_email_tip), lastToast())
        // After two rejected submits the form is still open.
        assertFalse(activity.isFinishing)

        // A picked picture takes the add cell's place, and a new add cell follows it.
        val pictures = activity.findViewById<RecyclerView>(R.id.rv_images)
        // Laying the grid out creates the add cell so findViewById can reach it.
        pictures.measure(0, 0)
        pictures.layout(0, 0, 1080, 300)
        pictures.findViewById<View>(R.id.cl_picture_add).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The file holds three bytes and is no image; after the pick only the cells are counted.
        val picture = File(RuntimeEnvironment.getApplication().cacheDir, "form.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Laid out again so the children match the new list: the picture cell first, the add cell
        // second.
        pictures.measure(0, 0)
        pictures.layout(0, 0, 1080, 300)
        assertEquals(2, pictures.childCount)
        assertNotNull(pictures.getChildAt(0).findViewById<View>(R.id.iv_picture))
        assertNotNull(pictures.getChildAt(1).findViewById<View>(R.id.cl_picture_add))

        email.text = "me@example.com"
        submit.performClick()
        // takeIf turns false into null, so the wait ends once the valid submit has finished the
        // form.
        StandInBackend.waitFor("the form sent") { activity.isFinishing.takeIf { it } }
    }

    /**
     * Reads the text of the custom toast through its binding; !! fails if the latest toast has no
     * custom view.
     */
    private fun lastToast(): String =
        ToastRemindBinding.bind(ShadowToast.getLatestToast().view!!).tvToastContent.text.toString()
}
