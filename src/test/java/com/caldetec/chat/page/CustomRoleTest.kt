/*
 * Robolectric tests drive the custom-role screens against StandInBackend: every test first starts
 * it and stores its visitor as the signed-in user, then builds activities, taps their views and
 * checks the server, the local lists, toasts and EventIntentLiveData. Roles are created on the
 * server through ChatRepository and put in UserRoleListManager's custom list, so forms opened by
 * id find them. Taps and results are followed by running the main looper, so posted work has run
 * before anything is asserted. Picture steps go through pickAndCrop, which answers the picker and
 * passes the result of a real UCropActivity back to the form.
 */
package com.caldetec.chat.page

import TimedTriggerCancelled.AppAuthManager
import WantsReleaseServices.UserStore
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.DialogFragment
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.live.event.EventIntentLiveData
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.request.AddCustomRoleParams
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.ToastRemindBinding
import com.caldetec.chat.model.Gender
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.ui.main.fragment.UserChatFragment
import com.caldetec.chat.ui.role.AddCustomRoleActivity
import com.caldetec.chat.ui.fragment.AddCustomRole3Fragment
import com.yalantis.ucrop.UCropActivity
import com.mimico.chat.apk.R
import java.io.File
import java.net.URL
import java.time.Duration
import com.caldetec.chat.viewmodel.AddCustomRoleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Custom roles against the stand-in: create (uploads + save), edit and delete on the form, and the form's checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CustomRoleTest {

    /**
     * A getter, so each use reads the application Robolectric has set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Runs before every test, so the backend is started before the user is stored and before
        // any test body reaches the repository.
        StandInBackend.start()
        // Kept where the app keeps it, so the app's start reads it back instead of signing a new
        // visitor in (test methods share the signed-in user while each starts with empty settings).
        AppAuthManager.getInstance().setUser(StandInBackend.visitor())
    }

    /**
     * Blocks on the first value of the list flow and returns its chatList, so assertions see what
     * the server holds rather than what the local lists show.
     */
    private fun serverRoles() = runBlocking { ChatRepository.provide().fetchCustomRoleList().first().chatList }

    /** A role kept on the server and in the local custom list, as the chats list has it. */
    private fun storedRole(name: String): RoleItem {
        // The role comes back from the server with its own roleId, which later lookups and the
        // form's role_id extra use.
        val role = runBlocking {
            ChatRepository.provide().addCustomRole(AddCustomRoleParams(roleName = name, gender = "2",
                roleIcon = "http://example.invalid/icon.jpg", roleAvatars = mutableListOf("http://example.invalid/p1.jpg"))).first().role
        }
        // Set before the role is added locally; the sync test expects every merged entry to carry
        // this flag.
        role.customRole = true
        UserRoleListManager.addCustomRole(role)
        // Runs what addCustomRole posted to the main looper, so findUserRole and a form opened
        // next already see the role.
        ShadowLooper.idleMainLooper()
        return role
    }

    /**
     * setup() takes the activity through create, start and resume; an empty role_id, as in the
     * save-checks test, opens a blank form instead of a stored role.
     */
    private fun openForm(roleId: String) = Robolectric.buildActivity(CustomRoleActivity::class.java,
        Intent(app, CustomRoleActivity::class.java).putExtra("role_id", roleId)).setup().get()

    /**
     * Each call costs at least 600 ms of real time, and the looper is run afterwards so a toast or
     * finish caused by the tap is visible to the caller.
     */
    private fun click(form: CustomRoleActivity, id: Int) {
        Thread.sleep(600) // past the repeated-tap guard
        form.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Toasts here carry a custom view bound through ToastRemindBinding; the !! throws if the
     * latest toast has no view.
     */
    private fun lastToast() = ToastRemindBinding.bind(ShadowToast.getLatestToast().view!!).tvToastContent.text.toString()

    /**
     * Moves the main looper's clock forward 100 ms, so tasks posted with a short delay also run,
     * which idleMainLooper alone would leave waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The form's picker gets [file] from the device, then the uCrop stand-in hands back its crop. */
    private fun pickAndCrop(form: CustomRoleActivity, picker: View, file: File) {
        picker.performClick()
        idle()
        // The picker intent is read from the form's queue of started activities and answered with
        // the file's URI as if chosen on the device.
        val pick = shadowOf(form).nextStartedActivityForResult.intent
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
        val crop = shadowOf(form).nextStartedActivityForResult.intent
        // The crop activity is only created, which is enough for it to set its result; that result
        // code and intent are sent back to the form unchanged.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).create().get()
        shadowOf(form).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        idle()
        Thread.sleep(5) // each crop is written to a file named by the millisecond
    }

    /**
     * Writes a size-by-size blank ARGB bitmap as a PNG into the cache folder; the same name
     * overwrites the earlier file.
     */
    private fun png(name: String, size: Int) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun roleCreatedFromTheChatsListUploadsItsPicturesIsSavedListedAndOpensItsChat() {
        // Granted up front so the picker opens straight away instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Sets the app-wide default night mode before the home screen is built, so this flow runs
        // under the night theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The looper must run after the tap so the chats fragment is attached; single then fails
        // if it is missing or there are two.
        home.binding.tvInspiration.performClick()
        idle()
        val chats = home.supportFragmentManager.fragments.single { it is UserChatFragment }.requireView()
        chats.findViewById<View>(R.id.create_role_entry).performClick()
        // The form is built from the intent the chats entry started, so it gets whatever extras
        // that entry put in.
        val form = Robolectric.buildActivity(CustomRoleActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        form.findViewById<EditText>(R.id.name_edit).setText("Mira")
        form.findViewById<View>(R.id.male_button).performClick()
        form.findViewById<EditText>(R.id.greeting_edit).setText("Hello")
        // The cursor is put at 0 so the char tag goes in first, the text is appended, the cursor
        // moves to the end and the user tag follows, giving "{{char}} paints with {{user}}".
        val description = form.findViewById<EditText>(R.id.description_edit).apply { setSelection(0) }
        form.findViewById<View>(R.id.char_tag_button).performClick()
        description.append(" paints with ")
        description.setSelection(description.length())
        form.findViewById<View>(R.id.user_tag_button).performClick()
        val avatar = png("avatar.png", 48)
        val photo = png("photo.png", 96)
        pickAndCrop(form, form.findViewById(R.id.avatar_layout), avatar)
        // The list has no children until it is measured and laid out; child 0 then holds the add
        // cell.
        val photos = form.findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1000, 600) }
        pickAndCrop(form, photos.getChildAt(0).findViewById(R.id.add_view), photo)
        click(form, R.id.save_button)
        // waitFor gets a block that yields null until its condition holds; takeIf turns false into
        // null.
        StandInBackend.waitFor("the form to close") { form.isFinishing.takeIf { it } }

        val role = serverRoles().single { it.roleName == "Mira" }
        assertEquals(Gender.MALE.value, role.gender)
        assertEquals("{{char}} paints with {{user}}", role.roleSystem)
        // Reading the uploaded URLs back and comparing bytes shows the crop handed on each picked
        // file's exact bytes.
        assertArrayEquals(avatar.readBytes(), URL(role.roleIcon).readBytes())
        assertArrayEquals(photo.readBytes(), URL(role.roleAvatars.single()).readBytes())
        assertNotNull(UserRoleListManager.findUserRole(role.roleId))
        // The form opens nothing after a create: the chats list shows the role, and its entry opens the chat.
        val list = chats.findViewById<RecyclerView>(R.id.chat_list)
        // Measured and laid out on every try, since rows for newly listed roles only exist after a
        // layout.
        val row = StandInBackend.waitFor("the role in the chats list") {
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_chat_name).text.toString() == "Mira" }
        }
        row.performClick()
        // The tap is checked by the intent it starts: the conversation screen with the role's id.
        val chat = shadowOf(home).nextStartedActivity
        assertEquals(ConversationChatActivity::class.java.name, chat.component!!.className)
        assertEquals(role.roleId, chat.getStringExtra("role_id"))
    }

    @Test
    fun editedNameReachesTheServerAndTheLocalListAndClosesTheForm() {
        val role = storedRole("Lin")
        val form = openForm(role.roleId)
        assertEquals("Lin", form.findViewById<EditText>(R.id.name_edit).text.toString())
        form.findViewById<EditText>(R.id.name_edit).setText("Lin Mae")
        click(form, R.id.save_button)
        StandInBackend.waitFor("the form to close") { form.isFinishing.takeIf { it } }
        assertEquals("Lin Mae", serverRoles().single { it.roleId == role.roleId }.roleName)
        assertEquals("Lin Mae", UserRoleListManager.findUserRole(role.roleId)!!.roleName)
        // The edit is also announced on EventIntentLiveData, with the role's id in the event's
        // intent.
        val event = EventIntentLiveData.liveEvent.value!!
        assertEquals("edit_custom_role", event.event)
        assertEquals(role.roleId, event.data!!.getStringExtra("role_id"))
    }

    @Test
    fun saveStopsAtTheFirstMissingNameAvatarOrPhotoWithItsMessage() {
        // Checks run in order name, avatar, photo: a blank form fails on the name, and once a name
        // is set the next save fails on the avatar.
        val blank = openForm("")
        click(blank, R.id.save_button)
        assertEquals(app.getString(R.string.custom_name_error1), lastToast())
        blank.findViewById<EditText>(R.id.name_edit).setText("Nova")
        click(blank, R.id.save_button)
        assertEquals(app.getString(R.string.custom_avatar_error1), lastToast())

        // Kept only in the local list, with a name and an icon but no photos, so the photo check
        // is the one left to fail.
        val noPhotos = RoleItem("local-no-photos", roleName = "Ivy", roleIcon = "http://example.invalid/i.jpg", customRole = true)
        UserRoleListManager.addCustomRole(noPhotos)
        ShadowLooper.idleMainLooper()
        val form = openForm(noPhotos.roleId)
        click(form, R.id.save_button)
        assertEquals(app.getString(R.string.custom_photo_error1), lastToast())
        // No failed save left a role on the server.
        assertTrue(serverRoles().none { it.roleName == "Nova" || it.roleName == "Ivy" })
    }

    @Test
    fun aPhotoUploadThatFailsWithAnErrorReportsTheFailure() {
        // Works on the view model directly: the icon is already a URL, and the single photo path
        // names a file that is never written.
        val viewModel = AddCustomRoleViewModel().apply {
            avatarFile = "http://example.invalid/icon.jpg"
            avatars = mutableListOf(File(app.cacheDir, "gone.jpg").path)
        }
        val results = mutableListOf<Pair<Boolean, RoleItem?>>()
        // Started undispatched so the collector is subscribed before uploadAndSave can emit its
        // result.
        CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) { viewModel.resultFlow.collect { results.add(it) } }
        CoroutineScope(Dispatchers.IO).launch { viewModel.uploadAndSave() }
        // The first result's Boolean must be false, the failure flag.
        assertEquals(false, StandInBackend.waitFor("the failed save") { results.firstOrNull() }.first)
    }

    @Test
    fun confirmedDeleteRemovesTheRoleFromServerAndLists() {
        val role = storedRole("Temp")
        val form = openForm(role.roleId)
        click(form, R.id.delete_button)
        // The confirm sheet is taken as the last dialog fragment the delete tap added.
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        sheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        StandInBackend.waitFor("the delete") { form.isFinishing.takeIf { it } }
        assertTrue(serverRoles().none { it.roleId == role.roleId })
        // After confirming, the role is gone from both the server and the local list, and a delete
        // event is sent.
        assertNull(UserRoleListManager.findUserRole(role.roleId))
        assertEquals("delete_custom_role", EventIntentLiveData.liveEvent.value!!.event)
    }

    @Test
    fun syncReportsTheLocalRolesAsUsedThenAppendsTheServersOthers() {
        // One role exists on the server and locally, the other only on the server, so sync must
        // add the second.
        val local = storedRole("Kept")
        val remote = runBlocking {
            ChatRepository.provide().addCustomRole(AddCustomRoleParams(roleName = "Elsewhere", gender = "1",
                roleIcon = "http://example.invalid/e.jpg", roleAvatars = mutableListOf("http://example.invalid/e1.jpg"))).first().role
        }
        UserRoleListManager.syncCustomRoleList()
        val merged = StandInBackend.waitFor("the merged list") {
            UserRoleListManager.customRoleList.value?.takeIf { list -> list.any { it.roleId == remote.roleId } }
        }
        // Local roles come before the server's others in the merged list.
        assertTrue(merged.indexOfFirst { it.roleId == local.roleId } < merged.indexOfFirst { it.roleId == remote.roleId })
        assertTrue(merged.all { it.customRole })
        // The sync also records in UserStore that custom roles have been synced.
        assertTrue(UserStore.isCustomRolesSynced())
    }

    @Test
    fun aCancelledAvatarCropLeavesTheWizardsAvatarStepWithoutAnAvatar() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Clearing the draft makes the wizard start empty, not from a kept draft.
        WantsReleaseServices.RoleDraftRepository.clear()
        val wizard = Robolectric.buildActivity(AddCustomRoleActivity::class.java).setup().get()
        wizard.goToStep(2)
        idle()
        val step = wizard.supportFragmentManager.fragments.filterIsInstance<AddCustomRole3Fragment>().single().requireView()
        step.findViewById<View>(R.id.iv_avatar).performClick()
        idle()
        val pick = shadowOf(wizard).nextStartedActivityForResult.intent
        // The picker is answered with a file, but the crop that follows is cancelled with no data,
        // so no avatar is set and the next tap shows the avatar error.
        shadowOf(wizard).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png("cancelled.png", 40))))
        idle()
        shadowOf(wizard).receiveResult(shadowOf(wizard).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idle()
        step.findViewById<View>(R.id.btn_next).performClick()
        assertEquals(app.getString(R.string.custom_avatar_error1), lastToast())
    }

    @Test
    fun leavingTheFourStepFormWithAnEntryAsksToKeepADraft() {
        WantsReleaseServices.RoleDraftRepository.clear()
        val empty = Robolectric.buildActivity(AddCustomRoleActivity::class.java).setup().get()
        // With nothing entered, back closes the form at once without asking.
        empty.onBackPressed()
        assertTrue(empty.isFinishing)

        val form = Robolectric.buildActivity(AddCustomRoleActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        form.findViewById<EditText>(R.id.FormsIterateEnumeration).setText("Rhea")
        form.findViewById<View>(R.id.back_button).performClick()
        ShadowLooper.idleMainLooper()
        // Once a name is typed, back keeps the form open and shows a sheet; confirming closes it
        // and saves the name as a draft.
        assertFalse(form.isFinishing)
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        sheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(form.isFinishing)
        assertEquals("Rhea", WantsReleaseServices.RoleDraftRepository.load().roleName)

        // The next visit starts from the draft.
        val again = Robolectric.buildActivity(AddCustomRoleActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("Rhea", again.findViewById<EditText>(R.id.FormsIterateEnumeration).text.toString())
        // A draft's tag is kept when the draft is kept again.
        WantsReleaseServices.RoleDraftRepository.save(BasalSuffixGrandson.RoleDraft(roleName = "Rhea", tag = "sea"))
        val tagged = Robolectric.buildActivity(AddCustomRoleActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        tagged.findViewById<View>(R.id.back_button).performClick()
        ShadowLooper.idleMainLooper()
        tagged.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView().findViewById<View>(R.id.confirm_button).performClick()
        assertEquals("sea", WantsReleaseServices.RoleDraftRepository.load().tag)
    }
}
