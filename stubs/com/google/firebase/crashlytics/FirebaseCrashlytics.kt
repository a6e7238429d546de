// Plain stand-in for the crash-report service (Firebase Crashlytics needs a Firebase project that
// can't be had here): it writes the reported exception to the log and sends nothing. The served
// firebase-crashlytics can't stand here: its getInstance() goes through FirebaseApp.getInstance(),
// which throws IllegalStateException ("Default FirebaseApp is not initialized") as the app has no
// google-services config (FirebaseApp.initializeApp answers null) and starts no FirebaseApp.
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
