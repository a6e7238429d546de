/*
 * Edit text that stops its parent from intercepting touches during a gesture, so it can scroll
 * inside a scrolling container.
 */
package com.caldetec.chat.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

class ScrollEditText(context: Context, attributeSet: AttributeSet) : AppCompatEditText(context, attributeSet) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        // ACTION_MASK strips the pointer bits; interception is allowed again only on release.
        if (event!!.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event)
    }
}
