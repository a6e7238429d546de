package com.caldetec.chat.ui.subscription

import android.app.ActivityManager
import android.content.Context
import com.bribeza.base.app.BaseApplication

/** How the paywalls show themselves. */
object PurchaseConfig {
    /**
     * Lite mode on a low-memory device: the paywalls show a still image instead of playing their
     * background video.
     */
    fun isLiteMode(): Boolean {
        val manager = BaseApplication.appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.isLowRamDevice ?: false
    }
}
