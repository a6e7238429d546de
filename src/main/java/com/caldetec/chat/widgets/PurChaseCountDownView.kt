/*
 * Layout that looks up its hour, minute and second text views by id once inflation finishes; until
 * onFinishInflate runs, all three fields are null.
 */
package com.caldetec.chat.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.mimico.chat.apk.R

class PurChaseCountDownView(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    /**
     * One hour is 3,600,000 ms, one minute 60,000 ms and one day 86,400,000 ms.
     */
    private val oneHourMs = 60 * 60 * 1_000L
    private val oneDayMs = 24 * oneHourMs
    private val oneMinuteMs = 60 * 1_000L
    private var hourText: AppCompatTextView? = null
    private var minuteText: AppCompatTextView? = null
    private var secondText: AppCompatTextView? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        hourText = findViewById(R.id.tv_hour)
        minuteText = findViewById(R.id.tv_minute)
        secondText = findViewById(R.id.tv_second)
    }

}
