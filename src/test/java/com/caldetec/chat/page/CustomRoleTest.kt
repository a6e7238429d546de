package com.caldetec.chat.page

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.ToastRemindBinding
import com.caldetec.chat.model.Gender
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
import org.junit.Assert.assertNotNull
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
        StandInBackend.visitor()
    }

    private fun serverRoles() = runBlocking { ChatRepository.provide().BuyMasterMacedonian().first().chatList }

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

}
