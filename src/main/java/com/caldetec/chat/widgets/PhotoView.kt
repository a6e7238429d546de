package com.caldetec.chat.widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.min

/**
 * The full-screen photo of the picture viewer. Dragging it up or down moves it with the finger and
 * reports a backdrop alpha that fades from 1 to 0 over half the view's height; letting go past a
 * quarter of the height reports an exit, otherwise the photo springs back and the alpha returns to
 * 1. A touch that never moves past the touch slop is a click.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var onImageExit: () -> Unit = {}
    private var onAlphaChange: (alpha: Float) -> Unit = {}

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false

    fun setOnImageExit(listener: () -> Unit) {
        onImageExit = listener
    }

    fun setOnAlphaChange(listener: (alpha: Float) -> Unit) {
        onAlphaChange = listener
    }

    /** Shows [bitmap] and puts the photo back in place. */
    fun showBitmap(bitmap: Bitmap) {
        setImageBitmap(bitmap)
        resetPosition()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.rawY
                dragging = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                if (!dragging && abs(dy) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    translationY = dy
                    onAlphaChange(alphaFor(dy))
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    performClick()
                } else if (height > 0 && abs(event.rawY - downY) > height / 4f) {
                    onImageExit()
                } else {
                    resetPosition()
                }
                dragging = false
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                if (dragging) resetPosition()
                dragging = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun alphaFor(dy: Float): Float {
        if (height <= 0) return 1f
        return 1f - min(1f, abs(dy) / (height / 2f))
    }

    private fun resetPosition() {
        translationY = 0f
        onAlphaChange(1f)
    }
}
