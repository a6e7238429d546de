package com.caldetec.chat.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import com.bribeza.base.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The hot-start screen: it takes down the notifications the app posted and closes at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HotAppActivityTest {

    @Test
    fun hotStartTakesDownPostedNotificationsAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(NotificationManager::class.java)
        notifications.createNotificationChannel(NotificationChannel("chat", "Chat", NotificationManager.IMPORTANCE_DEFAULT))
        notifications.notify(1, Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info).build())
        assertEquals(1, shadowOf(notifications).allNotifications.size)

        val hot = Robolectric.buildActivity(HotAppActivity::class.java).setup().get()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertTrue(hot.isFinishing)
    }
}
