package com.caldetec.chat.help

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityHelper {

    /**
     * Takes no action on the given activity; calling it has no effect.
     */
    fun prepare(context: Activity) {

    }

    /** What register reports about the app's activities. */
    interface Callback {
        /** The last started activity stopped: no activity of the app is visible any more. */
        fun onAppBackground()

        /** An activity of the app started. */
        fun onActivityStarted(activity: Activity)
    }

    /**
     * Reports to callback each started activity and each time the app goes to the background
     * (its count of started activities falls to zero).
     */
    fun register(application: Application, callback: Callback) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            private var started = 0

            override fun onActivityStarted(activity: Activity) {
                started++
                callback.onActivityStarted(activity)
            }

            override fun onActivityStopped(activity: Activity) {
                if (started > 0) started--
                // An activity re-created for a new configuration (night mode, rotation) is not the app leaving.
                if (started == 0 && !activity.isChangingConfigurations) {
                    callback.onAppBackground()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
