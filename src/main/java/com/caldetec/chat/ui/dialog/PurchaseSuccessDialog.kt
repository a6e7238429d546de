/*
 * Shows a centered confirmation after a purchase, or after a restore when created with that flag,
 * and it closes only through its confirm button. newInstance puts the flag into the fragment
 * arguments, the lazy fromRestore property reads it back, and onViewCreated swaps the tip text
 * when it is true. onStart sizes the window and turns off cancelling, and the confirm click
 * dismisses the dialog and then runs the listener given to setOnDoneListener.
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
import com.caldetec.chat.databinding.DialogPurchaseSuccessBinding
import com.mimico.chat.apk.R

/**
 * 购买成功弹窗
 */
class PurchaseSuccessDialog : DialogFragment() {

    companion object {
        /**
         * 创建PurchaseSuccessDialog实例
         */
        fun newInstance(fromRestore: Boolean = false): PurchaseSuccessDialog {
            val dialog = PurchaseSuccessDialog()
            val args = Bundle()
            // The flag is kept in the arguments Bundle rather than a plain field, so it is
            // restored along with the fragment if the fragment is recreated.
            args.putBoolean("from_restore", fromRestore)
            dialog.arguments = args
            return dialog
        }
    }

    private lateinit var binding: DialogPurchaseSuccessBinding
    /**
     * Falls back to false when no arguments were set, for example when the dialog is built with
     * the plain constructor instead of newInstance.
     */
    private val fromRestore: Boolean by lazy { arguments?.getBoolean("from_restore", false) ?: false }

    /**
     * Defaults to a no-op, so confirming without calling setOnDoneListener just closes the dialog.
     */
    private var onDialogDismissListener: () -> Unit = {}

    /**
     * 设置监听器
     */
    fun setOnDoneListener(listener: () -> Unit) {
        this.onDialogDismissListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPurchaseSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val wlp = window.attributes
            wlp.gravity = Gravity.CENTER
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

        if (fromRestore) {
            binding.tvTip.text = getString(R.string.restore_successful)
        }

        binding.confirmButton.setOnClickListener {
            // 关闭对话框
            dismissAllowingStateLoss()
            onDialogDismissListener.invoke()
        }
    }

}
