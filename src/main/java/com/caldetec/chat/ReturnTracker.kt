package com.caldetec.chat

import android.app.Activity
import android.app.Application

/**
 * Counts the user's returns to the app: ElonChatApplication hands it the first activity started
 * after the app went to the background.
 */
class ReturnTracker private constructor() {
    private var app: Application? = null

    /** How many returns were seen since start. */
    var returnCount: Int = 0
        private set

    /** The screen (class simple name) the user came back to last; "" before any return. */
    var lastReturnScreen: String = ""
        private set

    fun init(application: Application) {
        app = application
    }

    fun trackActivity(activity: Activity) {
        // Returns are only counted once the tracker belongs to an application.
        if (app == null) return
        returnCount++
        lastReturnScreen = activity.javaClass.simpleName
    }

    companion object {
        val instance = ReturnTracker()
    }
}
