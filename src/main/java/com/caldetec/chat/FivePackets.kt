package com.caldetec.chat

/**
 * The app's log switch: ElonChatApplication turns it on at start, and off again in the main process
 * once activity tracking is set up. Code that logs asks [isEnabled] first.
 */
object FivePackets {
    @Volatile
    var isEnabled: Boolean = false
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}
