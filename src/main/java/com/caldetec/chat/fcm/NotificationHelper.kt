/*
 * Registers the app's single high-importance notification channel and posts tappable notifications
 * on it. On Android 8 and later, createChannels must run before showNotification, because the
 * builder targets CHANNEL_DEFAULT and a notification on an unregistered channel is not displayed.
 * showNotification wraps the caller's intent in an activity PendingIntent, builds a big-text
 * notification with the app icon, and posts it under notifyId, so a repeated id replaces the
 * earlier notification.
 */
package com.caldetec.chat.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.mimico.chat.apk.R

object NotificationHelper {

    /**
     * Channel id shared by buildChannels and the builder. Once a channel exists, Android keeps its
     * importance, lights and vibration settings, so changing them in buildChannels does not affect
     * devices where it was already created.
     */
    const val CHANNEL_DEFAULT = "channel_id_fcm"

    @RequiresApi(Build.VERSION_CODES.O)
    private fun channelGroups(): List<NotificationChannelGroup> {

        return listOf(

        )

    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun buildChannels(context: Context): List<NotificationChannel> {

        return listOf(
            NotificationChannel(CHANNEL_DEFAULT, context.getString(R.string.notify_channel_name_fcm), NotificationManager.IMPORTANCE_HIGH)
                .apply {
                    setShowBadge(true)
                    enableLights(true)
                    enableVibration(true)
                    lightColor = Color.RED
                },
        )
    }

    fun createChannels(context: Context) {
        // Channels exist only from API 26; earlier versions take urgency from the builder's
        // priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =  ContextCompat.getSystemService(context, NotificationManager::class.java) as NotificationManager
            notificationManager.createNotificationChannels(buildChannels(context))
            notificationManager.createNotificationChannelGroups(channelGroups())
        }
    }

    fun showNotification(context: Context, intent: Intent?, notifyId: Int, title: String?, content: String?) {
        try {
            // Android 12 及以上需要显式声明 PendingIntent 的可变性
            var flag = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE

            // notifyId also serves as the PendingIntent request code, so different ids keep
            // separate intents, while FLAG_UPDATE_CURRENT replaces the extras of an existing
            // PendingIntent with the same id and intent.
            val pendingIntent = PendingIntent.getActivity(context, notifyId,
                    intent,
                    flag
            )
            val nf = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // bigText repeats content so that a long body can be expanded instead of being cut to
            // one line.
            val builder = NotificationCompat.Builder(context, CHANNEL_DEFAULT)
                    .setSmallIcon(R.mipmap.icon_logo_heart)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.icon_logo_heart))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setStyle(
                            NotificationCompat.BigTextStyle()
                                    .bigText(content)
                    )
                    .setColor(ContextCompat.getColor(context, R.color.white))
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                    .setContentIntent(pendingIntent)
            val notification = builder.build()
            notification.flags = Notification.FLAG_AUTO_CANCEL
            nf.notify(notifyId, notification)

        } catch (ex: Throwable){
            // Every failure is caught and printed, so nothing propagates to the caller.
            ex.printStackTrace()
        }

    }

}
