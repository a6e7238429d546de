package com.caldetec.chat.util

import android.annotation.SuppressLint
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding

/**
 * The other name the screens use for the button helpers of [ClickUtils] (tap guard,
 * press effect, enabled look; these hand on to it), plus small view helpers of the same screens.
 */
object ViewUtils {

    private const val PRESSED_SCALE = 0.95f

    /** True when view was tapped less than half a second ago; see [ClickUtils.isFastClick]. */
    fun isFastClick(view: View): Boolean = ClickUtils.isFastClick(view)

    /** The dim-while-pressed effect; see [ClickUtils.addPressEffect]. */
    fun addPressEffect(view: View, on: Boolean) = ClickUtils.addPressEffect(view, on)

    /** A close or back button: it gets the press effect. */
    fun setCloseButton(view: View, on: Boolean) = ClickUtils.addPressEffect(view, on)

    /** Enables or disables view with the dimmed look; see [ClickUtils.setViewEnabled]. */
    fun setViewEnabled(view: View, enabled: Boolean) = ClickUtils.setViewEnabled(view, enabled)

    fun setVisible(view: View, visible: Boolean) {
        view.isVisible = visible
    }

    /** Enables or disables view and every view inside it. */
    fun setViewsEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setViewsEnabled(view.getChildAt(i), enabled)
        }
    }

    /** The theme's touch ripple over view; rounded gives the borderless (round) ripple. */
    fun applyRipple(view: View, rounded: Boolean) {
        val attr = if (rounded) android.R.attr.selectableItemBackgroundBorderless else android.R.attr.selectableItemBackground
        val value = TypedValue()
        if (view.context.theme.resolveAttribute(attr, value, true) && value.resourceId != 0) {
            view.foreground = view.context.getDrawable(value.resourceId)
        }
        view.isClickable = true
    }

    /** Keeps view clear of the status and navigation bars, by padding (or by margins when applyPadding is false). */
    fun applySystemInsets(view: View, applyPadding: Boolean) {
        val start = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            if (applyPadding) {
                v.updatePadding(start[0] + bars.left, start[1] + bars.top, start[2] + bars.right, start[3] + bars.bottom)
            } else {
                (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.setMargins(bars.left, bars.top, bars.right, bars.bottom)
                    v.layoutParams = it
                }
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** The view shrinks a little while it is pressed; its own click handling is left as it is. */
    @SuppressLint("ClickableViewAccessibility")
    fun addClickScale(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            false
        }
    }

    /** Records a tap on view (by its id name) in the log. */
    fun trackClick(view: View) {
        val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        Log.d("ViewUtils", "click ${name ?: view.javaClass.simpleName}")
    }
}
