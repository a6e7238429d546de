/*
 * Shows a centered notice as wide as the screen that cannot be closed by tapping outside it. One
 * button only dismisses it; the other dismisses it and then opens LoginActivity with the "other"
 * argument. The style is set in onCreate, the binding is inflated in onCreateView, window size and
 * placement are applied in onStart once the dialog window exists, and click listeners are attached
 * in onViewCreated, so binding is initialised before any listener reads it.
 */
package com.caldetec.chat.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.caldetec.chat.databinding.DialogLoginLimitTipBinding
import com.caldetec.chat.page.common.LoginActivity
import com.mimico.chat.apk.R

class LoginLimitTipDialog : DialogFragment() {
    private lateinit var binding: DialogLoginLimitTipBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLoginLimitTipBinding.inflate(inflater)
        return binding.root
    }
    
    /**
     * This runs on every start, so the window settings are applied again whenever the dialog
     * returns to the foreground. Only outside taps are blocked here; the back key can still cancel
     * the dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.statusBarColor = Color.TRANSPARENT
            window.attributes = window.attributes.apply {
                this.gravity = Gravity.CENTER
                this.width = ScreenUtils.getScreenWidth()
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setWindowAnimations(R.style.animate_dialog)
            }
            window.setGravity(Gravity.CENTER)
        }
        dialog?.setCanceledOnTouchOutside(false)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.tvDismiss.setOnClickListener { onDismissClick(it) }
        binding.tvLogin.setOnClickListener { onOtherClick(it) }
    }
    
    private fun onDismissClick(view: View) {
        dismissAllowingStateLoss()
    }
    
    /**
     * Dismisses first, then starts LoginActivity only if the fragment is still attached to an
     * activity.
     */
    private fun onOtherClick(view: View) {
        dismissAllowingStateLoss()
        activity?.let { LoginActivity.start(it, "other") }
    }
    
    companion object {
        fun newInstance(): LoginLimitTipDialog {
            return LoginLimitTipDialog()
        }
    }
}
