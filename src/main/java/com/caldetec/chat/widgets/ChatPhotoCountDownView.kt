/*
 * Shows the time left in a photo message's lifetime as an HH:MM:SS countdown in a text view.
 * start() ignores a repeat call for the same url and cancels any running timer. If the lifetime
 * has already passed, it clears the text and calls the end callback at once. Otherwise it runs a
 * one-second CountDownTimer that rewrites the text on each tick and calls the callback on finish.
 * stop() cancels the current timer.
 */
package com.caldetec.chat.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 图片倒计时
 */
class ChatPhotoCountDownView(context: Context, attributeSet: AttributeSet) :
    AppCompatTextView(context, attributeSet) {

    private var countDownTimer: CountDownTimer? = null
    private val TIME_1_H = 1000L * 60L * 60L
    private val TIME_1_MIN = 1000L * 60L
    private var countDownSec = 0L

    private val STATE_INITIAL = 1
    private val STATE_RUNNING = 2
    private val STATE_END = 3

    private val timeBuilder = StringBuilder()

    private var state: Int = STATE_INITIAL

    private var photo: String = ""

    /**
     * 开始计时
     * startTime 图片发送时间
     * duration 图片消息的生存时间，默认为12小时
     * endListener 生存时间结束时的回调
     */
    fun start(
        startTime: Long,
        url: String,
        duration: Long = 1000L * 60 * 60 * 12,
        endListener: () -> Unit
    ) {
        // Binding the same url again leaves the running countdown as it is. The url is stored
        // before the expiry check, so an expired url also counts as seen.
        if (this.photo == url) {
            return
        }
        this.photo = url
        // The old timer is cancelled first so that its ticks cannot overwrite the text of the new
        // photo.
        countDownTimer?.cancel()
        val currentTime = System.currentTimeMillis()
        if (currentTime - startTime > duration) {
            text = ""
            endListener()
            return
        }
        // Remaining milliseconds. For example, a photo sent 2 h ago with the 12 h default leaves
        // 36,000,000 ms.
        countDownSec = startTime + duration - currentTime
        countDownTimer = object : CountDownTimer(countDownSec, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timeBuilder.clear()

                // 剩余小时
                val hour = millisUntilFinished / TIME_1_H
                // 剩余分钟
                val minutes = (millisUntilFinished - TIME_1_H * hour) / TIME_1_MIN
                // 剩余秒
                val second = (millisUntilFinished - TIME_1_H * hour - TIME_1_MIN * minutes) / 1000
                // Worked example: 3,725,000 ms gives hour 1, minutes 2 and second 5, shown as
                // "01:02:05". Hours are not capped at two digits.
                timeBuilder.append(if (hour < 10) "0$hour" else "$hour").append(":")
                timeBuilder.append(if (minutes < 10) "0$minutes" else "$minutes").append(":")
                timeBuilder.append(if (second < 10) "0$second" else "$second")
                text = "$timeBuilder"
            }

            override fun onFinish() {
                // On finish the text keeps the last tick's value; only the callback runs.
                endListener()
            }

        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun stop() {
        countDownTimer?.cancel()
    }
}
