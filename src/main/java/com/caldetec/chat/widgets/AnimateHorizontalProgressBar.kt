package com.caldetec.chat.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The horizontal page-load bar of the web screens; callers set its progress from 0 to 100. */
class AnimateHorizontalProgressBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ProgressBar(context, attributeSet, android.R.attr.progressBarStyleHorizontal)
