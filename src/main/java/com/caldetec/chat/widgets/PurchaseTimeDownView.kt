/*
 * Text view that counts down from a given duration with a CountDownTimer, rewriting its text every
 * second as hh:mm:ss.
 */
package com.caldetec.chat.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class PurchaseTimeDownView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    private val TIME_24_H = 24 * 3600 * 1_000L
    private val TIME_1_H = 3600 * 1000L
    private val TIME_1_MIN = 60 * 1000L
    private var isRunning = false
    private var countTimeMs: Long = 0
    private var sb = StringBuilder()

    fun start(countTimeMs: Long) {
        // isRunning is set here and never reset, so only the first call on a view starts a timer.
        if (isRunning) return
        this.countTimeMs = countTimeMs
        isRunning = true
        object : CountDownTimer(countTimeMs, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The one builder is reused across ticks, so it is emptied first.
                sb.setLength(0)

                // Days are split off but left out of the text, so 90,061,000 ms gives d=1, h=1,
                // m=1, s=1 and shows 01:01:01.
                val d = millisUntilFinished / TIME_24_H
                val h = (millisUntilFinished - d * TIME_24_H) / TIME_1_H
                val m = (millisUntilFinished - d * TIME_24_H - h * TIME_1_H) / TIME_1_MIN
                val s = (millisUntilFinished - d * TIME_24_H - h * TIME_1_H - m * TIME_1_MIN) / 1000

                sb.append(if (h < 10) "0$h" else h.toString()).append(":")
                sb.append(if (m < 10) "0$m" else m.toString()).append(":")
                sb.append(if (s < 10) "0$s" else s.toString())

                text = sb.toString()
            }

            override fun onFinish() {

            }
        }.start()
    }

}
