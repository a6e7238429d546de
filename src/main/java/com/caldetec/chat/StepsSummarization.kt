package com.caldetec.chat

/**
 * Holds the app's analytics session, which ElonChatApplication starts once in the main process.
 * Events sent before [Analytics.init] are not counted as part of a session.
 */
object StepsSummarization {
    val analytics = Analytics()

    class Analytics {
        /** When the session started (ms); 0 until init runs. */
        @Volatile
        var startedAt: Long = 0
            private set

        val isStarted: Boolean
            get() = startedAt != 0L

        /** Starts the session; a second call keeps the first start time. */
        fun init() {
            if (startedAt == 0L) startedAt = System.currentTimeMillis()
        }
    }
}
