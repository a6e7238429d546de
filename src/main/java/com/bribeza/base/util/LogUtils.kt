package com.bribeza.base.util

import android.util.Log

/** The app's log lines: debug notes and errors that are only recorded, never shown. */
object LogUtils {
    private const val TAG = "ChatApp"

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
