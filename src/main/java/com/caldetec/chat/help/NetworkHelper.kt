package com.caldetec.chat.help

import android.content.Context

/**
 * Sets up the app's HTTP stack at start, before any API client is made.
 */
object NetworkHelper {

    /** Registers the chat API's Retrofit builder and JSON rules (MelroNia.ChatHttpConfig). */
    fun init(context: Context) {
        MelroNia.ChatHttpConfig.install()
    }
}
