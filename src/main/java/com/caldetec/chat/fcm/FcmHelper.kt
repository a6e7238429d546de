package com.caldetec.chat.fcm

import android.app.Application

/**
 * Push set-up at app start: the notification channels pushes are posted on.
 */
object FcmHelper {

    fun init(app: Application) {
        NotificationHelper.createChannels(app)
    }
}
