package com.bribeza.base.config

import com.bribeza.base.app.BaseApplication
import com.mimico.chat.apk.R

/** Switches of the app set in its resources. */
object AppConfig {
    /** Whether the support chat ends a loaded history with the "was this solved" tip (R.bool.feedback_tip_enabled). */
    fun isEnabled(): Boolean = BaseApplication.appContext.resources.getBoolean(R.bool.feedback_tip_enabled)
}
