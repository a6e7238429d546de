package com.caldetec.chat.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import java.util.WeakHashMap

/**
 * Small behaviours for the app's buttons: a press effect, a guard against repeated taps and an
 * enabled look.
 */
object ClickUtils {

    /** Taps on one view closer together than this count as a repeat. */
    private const val FAST_CLICK_MS = 500L

    private const val PRESSED_ALPHA = 0.6f
    private const val DISABLED_ALPHA = 0.4f

    /** The time of each view's last tap that went through; views are touched on the main thread only. */
    private val lastClicks = WeakHashMap<View, Long>()

    /**
     * With on, the view dims while it is pressed (back and close buttons); off takes the effect
     * away. The view's own click handling is left as it is.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addPressEffect(view: View, on: Boolean) {
        if (!on) {
            view.setOnTouchListener(null)
            view.alpha = 1f
            return
        }
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }

    /**
     * True when view was tapped less than half a second ago, so the caller drops this tap; each
     * tap that is not a repeat starts the interval anew. Each view keeps its own time.
     */
    fun isFastClick(view: View): Boolean {
        val now = System.currentTimeMillis()
        val last = lastClicks[view]
        if (last != null && now - last in 0 until FAST_CLICK_MS) {
            return true
        }
        lastClicks[view] = now
        return false
    }

    /** Enables or disables view, dimming it while it is disabled. */
    fun setViewEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else DISABLED_ALPHA
    }
}
