/*
 * Drives UserProfileActivity in Robolectric against StandInBackend: the avatar taken from the
 * gallery or the camera, the gender dialog and the long presses that copy ids. Both avatar tests
 * go the same way: pickAvatarOption opens the option list and returns the request it started, the
 * test answers it with a picture, and cropAndCheckUpload runs the crop activity and waits for the
 * uploaded avatar. Saved values are checked twice, in UserStore and in the server-side preference
 * read by preference().
 */
package com.caldetec.chat.page

import WantsReleaseServices.UserStore
import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.model.Gender
import com.caldetec.chat.ui.dialog.UserGenderSelectDialog
import com.mimico.chat.apk.R
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.OutputStream
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The profile screen: the avatar from the gallery through crop and upload, the gender, copying the ids. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class UserProfileTest {

    companion object {
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    private val store = UserStore

    @Before
    fun setUp() {
        StandInBackend.start()
        StandInBackend.visitor()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads the current user preference from the server through the repository; !! fails if it has
     * none.
     */
    private fun preference() = runBlocking { ChatRepository.provide().userPreference().first().preference!! }

    /** Taps the avatar and picks the option at [index] (0 camera, 1 gallery); the request it started. */
    private fun pickAvatarOption(profile: UserProfileActivity, index: Int): Intent {
        profile.findViewById<View>(R.id.avatar_layout).performClick()
        idle()
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        options.listView.performItemClick(options.listView.adapter.getView(index, null, options.listView), index, index.toLong())
        idle()
        // Returns the intent of the for-result activity the option started, for the caller to
        // answer.
        return shadowOf(profile).nextStartedActivityForResult.intent
    }

    /** Lets the crop stand-in hand the picture back; the avatar must then reach the stand-in server with its bytes. */
    private fun cropAndCheckUpload(profile: UserProfileActivity) {
        // After the picture arrives the profile starts UCropActivity for a result; the test
        // expects it to have set RESULT_OK and its result intent by the end of create().
        val crop = shadowOf(profile).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, crop.component!!.className)
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop).create().get()
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        // The crop's own result is handed back to the request it answers.
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)

        // The avatar counts as uploaded once UserStore holds a URL containing /files/user_avatar/.
        val avatar = StandInBackend.waitFor("the new avatar") { store.getAvatar().takeIf { it.contains("/files/user_avatar/") } }
        assertEquals(avatar, preference().avatarUrl)
        // decodeByteArray gives null for bytes that are no image, so the served file must decode.
        assertNotNull(URL(avatar).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) })
    }

    /**
     * Writes a 64 by 64 PNG and closes the stream through use.
     */
    private fun png(file: OutputStream) = file.use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun galleryAvatarIsCroppedUploadedAndSavedAsTheUsersAvatar() {
        val app = RuntimeEnvironment.getApplication()
        // Both read permissions are granted, so the picker is reached whichever one the code asks
        // for.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val picked = File(app.cacheDir, "picked.png").apply { png(outputStream()) }
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        // Option 1 is the gallery.
        val pick = pickAvatarOption(profile, 1)
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        cropAndCheckUpload(profile)
    }

    @Test
    fun cameraAvatarIsTakenIntoTheFileProvidersFileThenCroppedAndUploaded() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        val camera = pickAvatarOption(profile, 0)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera request carries the output uri the photo must be written to.
        val output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals("com.mimico.chat.apk.provider", output.authority)
        // The test writes the picture into that uri as a camera app would.
        png(app.contentResolver.openOutputStream(output)!!)
        // The result carries no data; the profile reads the photo from the output uri it handed
        // out.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, Intent())
        idle()
        cropAndCheckUpload(profile)
    }

    @Test
    fun genderIsSavedOnTheServerAndLongPressesCopyTheIds() {
        val app = RuntimeEnvironment.getApplication()
        // A fixed device id, so the shown and copied values can be compared to it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a6b7c8d9e0f1a2b")
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.gender_layout).performClick()
        idle()
        // The gender dialog is a fragment; single fails unless exactly one is added.
        val dialog = profile.supportFragmentManager.fragments.filterIsInstance<UserGenderSelectDialog>().single()
        dialog.requireView().findViewById<View>(R.id.she_button).performClick()
        dialog.requireView().findViewById<View>(R.id.save_button).performClick()
        val female = profile.getString(R.string.gender_female)
        // The wait ends when the profile shows the new gender text.
        StandInBackend.waitFor("the gender shown") {
            profile.findViewById<TextView>(R.id.gender_text).text.toString().takeIf { it == female }
        }
        // The gender is kept both in the local store and on the server.
        assertEquals(Gender.FEMALE.value, store.gender)
        assertEquals(Gender.FEMALE.value, preference().gender)

        val clipboard = profile.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A long press on the uid row copies the visitor's uid to the clipboard.
        profile.findViewById<View>(R.id.uid_layout).performLongClick()
        assertEquals(StandInBackend.visitor().uid, clipboard.primaryClip!!.getItemAt(0).text.toString())
        profile.findViewById<View>(R.id.device_id_layout).performLongClick()
        assertEquals("5a6b7c8d9e0f1a2b", profile.findViewById<TextView>(R.id.device_id_text).text.toString())
        assertEquals("5a6b7c8d9e0f1a2b", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
