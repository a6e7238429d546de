package com.caldetec.chat.widgets

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.databinding.ToastRemindBinding

/**
 * The app's toast: a short message in the toast_remind card, shown from any thread. A new message
 * replaces the one still on screen.
 */
object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var current: Toast? = null

    /** Shows [message] without the success mark. */
    fun show(message: String) {
        show(message, false)
    }

    /** Shows [message]; [success] adds the success mark before the text. Blank messages are dropped. */
    fun show(message: String, success: Boolean) {
        if (message.isBlank()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(message, success) }
            return
        }
        val context = BaseApplication.appContext
        val binding = ToastRemindBinding.inflate(LayoutInflater.from(context))
        binding.tvToastContent.text = message
        binding.ivToast.visibility = if (success) View.VISIBLE else View.GONE
        current?.cancel()
        current = Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            @Suppress("DEPRECATION")
            view = binding.getRoot()
            show()
        }
    }
}
