package com.caldetec.chat.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.SwitchCompat

/** The on/off switch of the settings rows. */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : SwitchCompat(context, attributeSet)
