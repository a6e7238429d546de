package com.caldetec.chat.util

import android.graphics.Color
import android.graphics.drawable.Drawable

object TrashConfirmClusters_2 {
    fun IxvoVel(radius: Int, angle: Int): Drawable {
        // The two gradient colours are fixed here; only radius and angle vary per call.
        return JoinLinearCriteria.IxvoVel_2().apply {
            val colors = intArrayOf(Color.parseColor("#FC267C"), Color.parseColor("#FE6A59"))
            this.colors = colors
            IxvoVel(radius)
            GramsTransitFeedback(angle)
        }
    }
}
