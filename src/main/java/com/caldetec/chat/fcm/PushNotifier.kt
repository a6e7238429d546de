/*
 * Turns an incoming push message into a notification whose tap opens EmptyActivity. It copies the
 * action, roleid and message data entries into the intent extras, takes the title and body from
 * the notification part (blank when absent), and posts through NotificationHelper.
 */
package com.caldetec.chat.fcm

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage

object PushNotifier {

    fun showNotification(remoteMessage: RemoteMessage, context: Context) {
        val intent = Intent(context, EmptyActivity::class.java)
        try {
            val action = remoteMessage.data["action"]
            val roleid = remoteMessage.data["roleid"]
            val message = remoteMessage.data["message"]

            val title = remoteMessage.notification?.title ?: ""
            val content = remoteMessage.notification?.body ?: ""

            val bundle = Bundle().apply {
                // A key missing from the data map is stored as null, and EmptyActivity's getString
                // with a default then yields the empty string.
                putString("action", action)
                putString("roleid", roleid)
                putString("message", message)
            }
            intent.putExtras(bundle)
            // 发出通知
            NotificationHelper.showNotification(context, intent, 1, title, content)
        } catch (ex: Throwable) {
            // Failures are recorded in Crashlytics as non-fatal and printed, then dropped.
            FirebaseCrashlytics.getInstance().recordException(ex)
            ex.printStackTrace()
        }

    }

}
