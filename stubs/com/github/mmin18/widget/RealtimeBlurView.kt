// Stand-in for com.github.mmin18:realtimeblurview (RealtimeBlurView), which Maven Central does not
// serve. It blurs nothing: it fills its bounds with the overlay colour, so the chips behind it
// stay readable. Only the members the app calls are here.
package com.github.mmin18.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class RealtimeBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var overlayColor = 0x55FFFFFF
    private var blurRadius = 10f
    private var downsampleFactor = 4f

    fun setBlurRadius(radius: Float) {
        blurRadius = radius
        invalidate()
    }

    fun setOverlayColor(color: Int) {
        overlayColor = color
        invalidate()
    }

    fun setDownsampleFactor(factor: Float) {
        downsampleFactor = factor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawColor(overlayColor)
    }
}
