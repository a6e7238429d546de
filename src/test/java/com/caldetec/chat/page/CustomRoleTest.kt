package com.caldetec.chat.page

import android.content.Intent
import android.view.View
import android.widget.EditText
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
import com.caldetec.chat.ui.role.AddCustomRoleActivity
import com.caldetec.chat.viewmodel.AddCustomRoleViewModel
import com.mimico.chat.apk.R
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Custom roles against the stand-in: create (uploads + save), edit and delete on the form, and the form's checks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CustomRoleTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        StandInBackend.start()
        // Kept where the app keeps it, so the app's start reads it back instead of signing a new
        // visitor in (test methods share the signed-in user while each starts with empty settings).
        BaseAuthManager().setUser(StandInBackend.visitor())
    }

    private fun serverRoles() = runBlocking { ChatRepository.provide().BuyMasterMacedonian().first().chatList }

    /** A role kept on the server and in the local custom list, as the chats list has it. */
    private fun storedRole(name: String): RoleItem {
        val role = runBlocking {
            ChatRepository.provide().addCustomRole(AddCustomRoleParams(roleName = name, gender = "2",
                roleIcon = "http://example.invalid/icon.jpg", roleAvatars = mutableListOf("http://example.invalid/p1.jpg"))).first().role
        }
        role.customRole = true
        UserRoleListManager.addCustomRole(role)
        ShadowLooper.idleMainLooper()
        return role
    }

    private fun openForm(roleId: String) = Robolectric.buildActivity(CustomRoleActivity::class.java,
        Intent(app, CustomRoleActivity::class.java).putExtra("role_id", roleId)).setup().get()

    private fun click(form: CustomRoleActivity, id: Int) {
        Thread.sleep(600) // past the repeated-tap guard
        form.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun lastToast() = ToastRemindBinding.bind(ShadowToast.getLatestToast().view!!).tvToastContent.text.toString()

    @Test
    fun newRoleUploadsAvatarAndPhotoThroughSignedUrlsThenIsSavedAndListed() {
        val avatar = File(app.cacheDir, "avatar.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(128) { 7 }) }
        val viewModel = AddCustomRoleViewModel().apply {
            ZeroMinuteImmutable("")
            UserOuncesTruncates("Mira", Gender.MALE.value)
            saveGreeting("Hello {{user}}")
            updateDescription("{{char}} paints with {{user}}")
            saveAvatar(avatar.path)
            BedCameraResponds(listOf(photo.path, ""))
        }
        var result: Pair<Boolean, RoleItem?>? = null
        GlobalScope.launch(Dispatchers.Main) { result = viewModel.resultFlow.first() }
        ShadowLooper.idleMainLooper()
        GlobalScope.launch(Dispatchers.IO) { viewModel.EnGrantedDaughters() }
        val saved = StandInBackend.waitFor("the save") { result }
        assertTrue(saved.first)

        val role = serverRoles().single { it.roleId == saved.second!!.roleId }
        assertEquals("Mira", role.roleName)
        assertEquals(Gender.MALE.value, role.gender)
        assertArrayEquals(avatar.readBytes(), URL(role.roleIcon).readBytes())
        assertEquals(1, role.roleAvatars.size)
        assertArrayEquals(photo.readBytes(), URL(role.roleAvatars[0]).readBytes())
        assertNotNull(UserRoleListManager.findUserRole(role.roleId))
        assertNotNull(UserRoleListManager.findUserInfo(role.roleId))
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
        val event = EventIntentLiveData.liveEvent.value!!
        assertEquals("edit_custom_role", event.event)
        assertEquals(role.roleId, event.data!!.getStringExtra("role_id"))
    }

    @Test
    fun saveStopsAtTheFirstMissingNameAvatarOrPhotoWithItsMessage() {
        val blank = openForm("")
        click(blank, R.id.save_button)
        assertEquals(app.getString(R.string.custom_name_error1), lastToast())
        blank.findViewById<EditText>(R.id.name_edit).setText("Nova")
        click(blank, R.id.save_button)
        assertEquals(app.getString(R.string.custom_avatar_error1), lastToast())

        val noPhotos = RoleItem("local-no-photos", roleName = "Ivy", roleIcon = "http://example.invalid/i.jpg", customRole = true)
        UserRoleListManager.addCustomRole(noPhotos)
        ShadowLooper.idleMainLooper()
        val form = openForm(noPhotos.roleId)
        click(form, R.id.save_button)
        assertEquals(app.getString(R.string.custom_photo_error1), lastToast())
        assertTrue(serverRoles().none { it.roleName == "Nova" || it.roleName == "Ivy" })
    }

    @Test
    fun confirmedDeleteRemovesTheRoleFromServerAndLists() {
        val role = storedRole("Temp")
        val form = openForm(role.roleId)
        click(form, R.id.delete_button)
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        sheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        StandInBackend.waitFor("the delete") { form.isFinishing.takeIf { it } }
        assertTrue(serverRoles().none { it.roleId == role.roleId })
        assertNull(UserRoleListManager.findUserRole(role.roleId))
        assertEquals("delete_custom_role", EventIntentLiveData.liveEvent.value!!.event)
    }

    @Test
    fun syncReportsTheLocalRolesAsUsedThenAppendsTheServersOthers() {
        val local = storedRole("Kept")
        val remote = runBlocking {
            ChatRepository.provide().addCustomRole(AddCustomRoleParams(roleName = "Elsewhere", gender = "1",
                roleIcon = "http://example.invalid/e.jpg", roleAvatars = mutableListOf("http://example.invalid/e1.jpg"))).first().role
        }
        UserRoleListManager.syncCustomRoleList()
        val merged = StandInBackend.waitFor("the merged list") {
            UserRoleListManager.customRoleList.value?.takeIf { list -> list.any { it.roleId == remote.roleId } }
        }
        assertTrue(merged.indexOfFirst { it.roleId == local.roleId } < merged.indexOfFirst { it.roleId == remote.roleId })
        assertTrue(merged.all { it.customRole })
        assertTrue(WantsReleaseServices.IxvoVel_2.MucusPronounSubsequent())
    }

    @Test
    fun leavingTheFourStepFormWithAnEntryAsksToKeepADraft() {
        WantsReleaseServices.RoleDraftRepository.clear()
        val empty = Robolectric.buildActivity(AddCustomRoleActivity::class.java).setup().get()
        empty.onBackPressed()
        assertTrue(empty.isFinishing)

        val form = Robolectric.buildActivity(AddCustomRoleActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        form.findViewById<EditText>(R.id.FormsIterateEnumeration).setText("Rhea")
        form.findViewById<View>(R.id.back_button).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(form.isFinishing)
        val sheet = form.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        sheet.requireView().findViewById<View>(R.id.confirm_button).performClick()
        assertTrue(form.isFinishing)
        assertEquals("Rhea", WantsReleaseServices.RoleDraftRepository.load().roleName)

        // The next visit starts from the draft.
        val again = Robolectric.buildActivity(AddCustomRoleActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("Rhea", again.findViewById<EditText>(R.id.FormsIterateEnumeration).text.toString())
    }
}
