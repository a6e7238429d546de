package com.caldetec.chat.util

import java.util.Locale

/** File sizes as the settings screens show them: B, KB, MB or GB with one decimal above bytes. */
object FileSizeFormatter {
    fun format(bytes: Long): String {
        if (bytes < 1024) return "${maxOf(bytes, 0)}B"
        val units = arrayOf("KB", "MB", "GB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit])
    }
}
