/*
 * Turns the request-image button layout into a seconds countdown. startCountDown disables the
 * layout, finds the tv_rq_image child, shows the count and posts tickRunnable on a main-thread
 * Handler. Each tick lowers the count and reposts itself one second later; at zero it clears
 * isRunning and calls restoreRequestButton, which re-enables the layout and restores the label.
 * Detaching drops pending ticks.
 */
package com.caldetec.chat.widgets

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mimico.chat.apk.R

/**
 * 请求图片按钮的倒计时布局
 */
class CountDownConstraintLayout(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {

    private var countTextView: TextView? = null

    /**
     * True from startCountDown until the last tick; restoreRequestButton on its own does not clear
     * it.
     */
    var isRunning = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept across calls, and reset to 10 only once it has reached 0.
     */
    private var countdownSeconds = 10
    private val tickRunnable = object : Runnable {
        override fun run() {
            // Starting from 10, the first tick shows "9s..." after one second. The tenth shows
            // "0s...", which the restore immediately replaces.
            countdownSeconds--
            countTextView?.text = "$countdownSeconds" + "s..."
            if (countdownSeconds > 0) {
                // 每秒钟执行一次
                handler.postDelayed(this, 1000)
            } else {
                isRunning = false
                restoreRequestButton()
            }
        }
    }

    fun startCountDown() {
        this.isEnabled = false
        // A restart removes the pending tick so that two chains never decrement the count twice a
        // second. The count carries on from its current value.
        handler.removeCallbacks(tickRunnable)
        if (countdownSeconds <= 0) {
            countdownSeconds = 10
        }
        // Looked up on each start; without a tv_rq_image child the text updates are skipped.
        countTextView = findViewById(R.id.tv_rq_image)
        countTextView?.setTextColor(Color.parseColor("#80FFFFFF"))
        countTextView?.text = "$countdownSeconds" + "s..."
        isRunning = true
        handler.postDelayed(tickRunnable, 1000)
    }

    fun restoreRequestButton() {
        this.isEnabled = true
        countTextView?.setTextColor(Color.parseColor("#80FFFFFF"))
        countTextView?.text = context.getString(R.string.req_image)
        countTextView?.setTextColor(Color.WHITE)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(tickRunnable)
        // Passing null removes everything posted to this handler.
        handler.removeCallbacksAndMessages(null)
    }
}
