package com.caldetec.chat.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.fragment.app.FragmentActivity
import com.caldetec.chat.ElonChatApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The hot start: a return from the background opens the hot-start screen, which takes down the
 * notifications the app posted and closes at once; a return from the camera or a login does not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ElonChatApplication::class)
class HotAppActivityTest {

    @Test
    fun aReturnFromTheBackgroundShowsTheHotStartScreenButNotAReturnFromTheCamera() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        assertNull(shadowOf(app).nextStartedActivity)

        val notifications = app.getSystemService(NotificationManager::class.java)
        notifications.createNotificationChannel(NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT))
        notifications.notify(1, Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        screen.pause().stop()
        screen.restart().resume()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(HotAppActivity::class.java.name, started.component?.className)
        val hot = Robolectric.buildActivity(HotAppActivity::class.java, started).setup().get()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertTrue(hot.isFinishing)

        // As before the camera or a Facebook login opens.
        ElonChatApplication.setAppVisible(false)
        screen.pause().stop()
        screen.restart().resume()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
