/*
 * Frame layout that, on show, inflates the purchase rate info layout and adds it as a child. It
 * also holds rateList, four hard-coded PurchaseReview entries, each pairing a rating of 5 with a
 * review text.
 */
package com.caldetec.chat.widgets

import BasalSuffixGrandson.PurchaseReview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.mimico.chat.apk.R

class PurchaseRateInfoView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    /**
     * run builds the mutable list and returns it as its last expression, so the list is created
     * once, when each view instance is constructed, and every entry is added in this fixed order.
     */
    private val rateList = run {
        val list = mutableListOf<PurchaseReview>()
        list.add(
            PurchaseReview(
                5,
                "Finally found an app that respects my privacy and provides interesting conversations. Mimico keeps me entertained with its diverse chat options. It's like having a virtual friend who truly gets me!"
            )
        )
        list.add(
            PurchaseReview(
                5,
                "Mimico is a game-changer! The AI's responses are surprisingly natural and engaging. Whether I want to discuss movies, travel, or anything else, Mimico keeps the conversation flowing. Love it!"
            )
        )
        list.add(
            PurchaseReview(
                5,
                "As someone who values privacy, Mimico is a breath of fresh air. It creates a safe space for intimate conversations and its ability to adapt to different topics is impressive. It's my go-to app for fun and meaningful chats."
            )
        )
        list.add(
            PurchaseReview(
                5,
                "Mimico has become my go-to app for interesting and private conversations. The AI's understanding of diverse topics is remarkable, making every interaction enjoyable. It's like having a virtual confidante!"
            )
        )
        list
    }

    private var indicatorLayout: LinearLayout? = null

    /**
     * Each call inflates a fresh copy without attaching it, then adds it as a child, so calling
     * show twice stacks two copies in this layout.
     */
    fun show() {
        LayoutInflater.from(context).inflate(R.layout.vip_purchase_rate_info_layout, this, false)
            .apply {
                addView(this)
            }
    }
}
