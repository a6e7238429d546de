/*
 * Builds one full-screen popup when the object is made and reuses it. setShowText may change the
 * label at any time, even while the popup shows; showPopupWindow puts it over the activity and
 * dismiss takes it away.
 */
package com.caldetec.chat.ui.view

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView

/** A see-through mask over the whole page with a spinner and a line of text, blocking touches. */
class LoadingMaskView(private val activity: Activity) {

    private val textView = TextView(activity).apply { setTextColor(0xFFFFFFFF.toInt()) }

    /**
     * The last argument makes the popup focusable, so key input goes to it rather than to the page
     * beneath.
     */
    private val popup = PopupWindow(
        FrameLayout(activity).apply {
            setBackgroundColor(0x99000000.toInt())
            addView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                addView(ProgressBar(activity))
                addView(textView)
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        },
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
    )

    fun setShowText(text: String) {
        textView.text = text
    }

    fun showPopupWindow() {
        // The decor view only lends its window token, so the activity's window must already be
        // attached.
        popup.showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
    }

    fun dismiss() {
        popup.dismiss()
    }
}
