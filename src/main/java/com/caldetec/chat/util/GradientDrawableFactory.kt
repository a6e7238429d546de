package com.caldetec.chat.util

import JoinLinearCriteria.RoundGradientDrawable
import android.graphics.Color
import android.graphics.drawable.Drawable

object GradientDrawableFactory {
    fun createGradient(radius: Int, angle: Int): Drawable {
        // The two gradient colours are fixed here; only radius and angle vary per call.
        return RoundGradientDrawable().apply {
            val colors = intArrayOf(Color.parseColor("#FC267C"), Color.parseColor("#FE6A59"))
            this.colors = colors
            setCornerRadius(radius)
            setStrokeWidth(angle)
        }
    }
}
