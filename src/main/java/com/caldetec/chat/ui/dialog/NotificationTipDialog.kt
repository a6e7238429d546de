/*
 * A centered prompt as wide as the screen that asks the user to enable notifications. It logs an
 * analytics event through SimpleActionEvents when its view is created, and another for whichever
 * button is tapped. Allow logs, dismisses and then passes the host activity to
 * DeviceChecks.openNotificationSettings. Later only logs and dismisses. Outside taps do not close
 * the prompt, so the user leaves through a button or the back key.
 */
package com.caldetec.chat.ui.dialog

import JalvaFen.SimpleActionEvents
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.databinding.DialogNotificationTipBinding
import com.caldetec.chat.util.DeviceChecks
import com.mimico.chat.apk.R

class NotificationTipDialog : DialogFragment() {
    private lateinit var binding: DialogNotificationTipBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNotificationTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT
            window.attributes = window.attributes.apply {
                this.gravity = Gravity.CENTER
                // This is fully qualified because the imported com.caldetec.chat.util
                // DeviceChecks shadows the blankj class of the same name.
                this.width = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setWindowAnimations(R.style.animate_dialog)
            }
            window.setGravity(Gravity.CENTER)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This fires on each view creation, so a recreated fragment logs the show event again.
        SimpleActionEvents.track(
            "ud_notification_popup_show",
            "10_show_popup"
        )
        binding.allowButton.setOnClickListener { onAllowClick(it) }
        binding.laterButton.setOnClickListener { onLaterClick(it) }
    }

    private fun onAllowClick(view: View) {
        SimpleActionEvents.track(
            "ud_notification_popup_click_allow",
            "20_click_allow"
        )
        // dismissAllowingStateLoss avoids the exception that dismiss would throw if the host's
        // state has already been saved.
        dismissAllowingStateLoss()
        // Runs after dismissal and is skipped when the fragment is no longer attached to an
        // activity.
        activity?.let { DeviceChecks.openNotificationSettings(it) }
    }

    private fun onLaterClick(view: View) {
        SimpleActionEvents.track(
            "ud_notification_popup_click_later",
            "30_click_later"
        )
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(): NotificationTipDialog {
            return NotificationTipDialog()
        }
    }
}
