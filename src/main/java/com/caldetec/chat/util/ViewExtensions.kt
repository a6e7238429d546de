package com.caldetec.chat.util

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Takes the tap without doing anything else: a view that only has to swallow clicks. */
fun View.consumeClick(): Boolean = true

/**
 * Keeps the view below the status bar: with on, its top margin grows by the status bar height
 * each time insets arrive (from the margin it had at first).
 */
fun View.applySafeArea(on: Boolean) {
    if (!on) return
    val startTop = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = startTop + top
            v.layoutParams = it
        }
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/** Bold or normal text, keeping the text view's typeface family. */
fun TextView.setTextBold(bold: Boolean) {
    setTypeface(Typeface.create(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL))
}
