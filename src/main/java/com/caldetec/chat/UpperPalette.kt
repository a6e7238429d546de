package com.caldetec.chat

/**
 * A process-wide on/off switch that ElonChatApplication turns on in every process at start; it is
 * off until then.
 */
class UpperPalette private constructor() {
    @Volatile
    var isEnabled: Boolean = false
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    companion object {
        val instance = UpperPalette()
    }
}
