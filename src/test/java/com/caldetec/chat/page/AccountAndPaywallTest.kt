/*
 * Drives UserNameEditActivity under Robolectric against StandInBackend, which is started before
 * each test. The test first gets a new visitor through freshVisitor and then checks each save in
 * two places: the name the server returns from userPreference and the local UserStore nickname. An
 * empty name keeps the screen open. A name containing '#' changes neither place. A name with
 * padding ends up trimmed in both places, and then the screen finishes.
 */
package com.caldetec.chat.page

import TimedTriggerCancelled.AppAuthManager
import WantsReleaseServices.UserStore
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.auth.bean.User
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.response.UserPreference
import com.mimico.chat.apk.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The account screens and the paywall through their real screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AccountAndPaywallTest {

    private val store = UserStore

    @Before
    fun setUp() {
        StandInBackend.start()
    }

    /** A new visitor account, so no test sees another's ended session. */
    private fun freshVisitor(): User {
        // Keeps the previous uid, which may be null, so the wait below accepts only a user whose
        // uid differs from it, not one left by an earlier test.
        val old = BaseAuthManager.user()?.uid
        // Saving null first drops the current user, so the user that waitFor returns is one set by
        // the visitor fetch.
        AppAuthManager.getInstance().run { saveUser(null); fetchVisitorAuth() }
        return StandInBackend.waitFor("a new visitor") { BaseAuthManager.user()?.takeIf { it.uid != old } }
    }

    /**
     * The !! makes a response without a preference fail the test, not pass with null.
     */
    private fun serverPreference(): UserPreference = runBlocking { ChatRepository.provide().userPreference().first().preference!! }

    /**
     * idle runs the main-looper tasks already due without moving the clock, so the click's
     * handling has run before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun nameEditIgnoresAnEmptyNameRefusesAHashAndSavesTheTrimmedNameOnTheServerThenLocally() {
        freshVisitor()
        val screen = Robolectric.buildActivity(UserNameEditActivity::class.java).setup().get()
        val edit = screen.findViewById<EditText>(R.id.name_edit)
        // An empty name is not sent: the screen stays.
        edit.setText("")
        screen.findViewById<View>(R.id.save_button).performClick()
        idle()
        assertFalse(screen.isFinishing)
        edit.setText("Neo#1")
        screen.findViewById<View>(R.id.save_button).performClick()
        idle()
        // The hashed name must reach neither the server nor the local store.
        assertNotEquals("Neo#1", serverPreference().name)
        assertNotEquals("Neo#1", store.nickname)

        edit.setText("  Neo  ")
        screen.findViewById<View>(R.id.save_button).performClick()
        // Polls until the local nickname becomes "Neo", which is the input with two spaces trimmed
        // from each side; the server check that follows then reads the saved value.
        StandInBackend.waitFor("the saved name") { store.nickname.takeIf { it == "Neo" } }
        assertEquals("Neo", serverPreference().name)
        assertTrue(screen.isFinishing)
    }
}
