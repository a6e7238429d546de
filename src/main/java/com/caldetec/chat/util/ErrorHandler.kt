package com.caldetec.chat.util

import android.util.Log
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R

/** What the screens do with a failed request: it is logged and, when asked, told to the user. */
object ErrorHandler {
    private const val TAG = "ErrorHandler"

    /** Logs [error]; with [showToast] the user also sees its message (or the network error text). */
    fun handle(error: Throwable?, showToast: Boolean) {
        Log.e(TAG, "request failed", error)
        if (showToast) show(error)
    }

    /** Shows the error's message, or the generic network error when it has none. */
    fun show(error: Throwable?) {
        val message = error?.message?.takeIf { it.isNotBlank() }
            ?: BaseApplication.appContext.getString(R.string.network_error)
        ToastHelper.show(message)
    }
}
