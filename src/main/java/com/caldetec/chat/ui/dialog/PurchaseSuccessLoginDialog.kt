/*
 * Shows a prompt at the bottom of the screen after a purchase, offering to log in now or later.
 * onCreate applies the transparent dialog style and onCreateView inflates the binding. onStart
 * pins the window to the bottom at full width and blocks both outside taps and the back key from
 * closing it. onViewCreated wires the two buttons: logging in opens LoginActivity and finishes the
 * host activity, while the later button only dismisses the dialog and runs
 * onDialogDismissListener.
 */
package com.caldetec.chat.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.util.ViewUtils as ViewClickUtils
import com.caldetec.chat.databinding.DialogPurchaseSuccessLoginBinding
import com.caldetec.chat.page.common.LoginActivity
import com.mimico.chat.apk.R

/**
 * 购买成功登录提示弹窗
 */
class PurchaseSuccessLoginDialog : DialogFragment() {

    companion object {

    }

    private lateinit var binding: DialogPurchaseSuccessLoginBinding

    private var onDialogDismissListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPurchaseSuccessLoginBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val wlp = window.attributes
            wlp.gravity = Gravity.BOTTOM
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(R.style.animate_dialog)
            window.attributes = wlp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false) // 禁止返回键关闭
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.loginButton.setOnClickListener {
            // Ignores taps that ViewClickUtils reports as too fast, so LoginActivity is not
            // started twice by repeated taps.
            if (ViewClickUtils.isFastClick(it)) return@setOnClickListener
            activity?.let {
                LoginActivity.start(it, "other")
                dismissAllowingStateLoss()
                // Finishes the host activity after starting login, so the back button does not
                // return to it; the dismiss listener is not invoked on this path.
                activity?.finish()
            }
        }
        
        binding.laterButton.setOnClickListener {
            // 关闭对话框
            dismissAllowingStateLoss()
            onDialogDismissListener.invoke()
        }
    }
}
