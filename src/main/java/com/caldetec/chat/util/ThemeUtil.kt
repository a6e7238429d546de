package com.caldetec.chat.util

import android.content.Context
import android.content.res.Configuration

/**
 * Reads the theme the app is drawn in.
 */
object ThemeUtil {

    /** True when context is drawn in night mode. */
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
