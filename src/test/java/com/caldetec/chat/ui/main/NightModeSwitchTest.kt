package com.caldetec.chat.ui.main

import WantsReleaseServices.UserStore
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.data.StandInBackend
import com.caldetec.chat.ui.main.fragment.UserProfileFragment
import com.mimico.chat.apk.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "me" tab's night-mode switch: the choice is saved and the home screen is started afresh on a cleared task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class NightModeSwitchTest {

    companion object {
        @AfterClass
        @JvmStatic
        fun stopStandIn() = StandInBackend.stop()
    }

    @Test
    fun nightModeSwitchSavesTheChoiceAndRestartsHomeOnAClearedTask() {
        StandInBackend.start()
        StandInBackend.visitor()
        val store = UserStore
        // Light mode kept, and applied ahead so the screen is not recreated as it starts.
        store.darkMode = false
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.binding.tvProfile.performClick()
        // Lets the work posted by the tab click run, so the profile fragment is present when it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.supportFragmentManager.fragments.filterIsInstance<UserProfileFragment>().single()

        tab.requireView().findViewById<View>(R.id.dark_mode_switch).performClick()
        assertTrue(store.darkMode)
        // The default was MODE_NIGHT_NO a few lines up, so this proves the switch itself set it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val restart = shadowOf(home).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, restart.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking keeps only the two flags under test, so extra flags do not fail the check, while
        // an intent with NEW_TASK alone would not match.
        assertEquals(flags, restart.flags and flags)
        assertTrue(home.isFinishing)
    }
}
