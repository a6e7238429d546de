/*
 * Text view that reveals a string on the main thread a few characters at a time, as if typed, then
 * calls a listener. startWithText resets the index and posts a task that adds three characters
 * every 120 ms, reposting itself until the whole text is shown.
 */
package com.caldetec.chat.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import kotlin.math.min

class TypeTextView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {
    private val mHandler = Handler(Looper.getMainLooper())
    private val delayTime = 120L
    private val textCount = 3
    private var index: Int = 0
    private var isRunning: Boolean = false
    private var typeText: String = ""
    private var onCompleteListener: () -> Unit = {}
    private val task = object : Runnable {
        override fun run() {
            index += textCount
            // Stops one short of the length: for 7 characters index goes 3, then 6, and 6 ≥ 6
            // shows the full text; an empty text finishes on the first run.
            if (index >= typeText.length - 1) {
                text = typeText
                stopTask("37")
                completeCallback()
            } else {
                val charIndex = min(typeText.length - 1, index)
                text = typeText.substring(0, charIndex)
                mHandler.postDelayed(this, delayTime)
            }

        }
    }

    /**
     * Never set back to true, so later runs on the same view do not call the listener again.
     */
    private var flag = true // 为了做 完成事件 只触发一次

    private fun completeCallback() {
        if (!flag) {
            return
        }
        flag = false
        onCompleteListener.invoke()
    }

    fun startWithText(text: String) {
        if (isRunning) return
        mHandler.removeCallbacks(task)
        isRunning = true
        typeText = text
        index = 0
        mHandler.post(task)
    }

    fun stopTask(from: String) {
        mHandler.removeCallbacks(task)
        isRunning = false
        index = 0
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setCompleteListener(listener: () -> Unit) {
        this.onCompleteListener = listener
    }

}
