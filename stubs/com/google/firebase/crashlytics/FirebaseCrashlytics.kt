// Plain stand-in for the crash-report service (Firebase Crashlytics needs a Firebase project that
// can't be had here): it writes the reported exception to the log and sends nothing.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) {
        Log.w("Crashlytics", "reported", throwable)
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
