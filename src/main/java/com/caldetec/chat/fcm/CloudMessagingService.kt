/*
 * Receives Firebase Cloud Messaging callbacks: a message with a non-empty data payload is handed
 * to PushNotifier to post a notification, and a refreshed registration token is stored through
 * TokenStore.
 */
package com.caldetec.chat.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Firebase 推送通知
 *
 */
class CloudMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        "收到消息推送, $remoteMessage , ${remoteMessage.data}"

        val data = remoteMessage.data
        // A message without a data map is dropped here.
        if (data.isNotEmpty()) {
            // 展示通知
           PushNotifier.showNotification(remoteMessage,this)
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        "Refreshed token: $newToken"
        TokenStore.saveToken(newToken)
        TokenStore.checkToken(newToken)
    }


}
