/*
 * Shows a dialog at the bottom of the screen asking the user to confirm a reset, and runs the
 * callback set through setOnConfirm only when confirm is pressed. It can also be closed by tapping
 * outside it, and that path, like the cancel button, dismisses the dialog without calling the
 * callback.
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
import com.caldetec.chat.databinding.DialogResetTipBinding
import com.mimico.chat.apk.R

class ResetTipDialog : DialogFragment() {

    private lateinit var binding: DialogResetTipBinding

    /**
     * A no-op until setOnConfirm replaces it.
     */
    private var callback: () -> Unit = {}

    companion object {

        fun newInstance(): ResetTipDialog {
            return ResetTipDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogResetTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Sets the window's status bar color to 0, which is fully transparent.
            statusBarColor = 0
            // Inside apply, this refers to the window's LayoutParams, while setWindowAnimations,
            // setGravity and setBackgroundDrawable resolve to the enclosing Window. Assigning
            // attributes = this writes the edited params back, so the gravity and size take
            // effect.
            attributes.apply {
                gravity = Gravity.BOTTOM // 底部
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                setWindowAnimations(R.style.animate_dialog)
                attributes = this
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.confirmButton.setOnClickListener {
            dismissAllowingStateLoss()
            callback()
        }
    }

    fun setOnConfirm(callback: () -> Unit) {
        this.callback = callback
    }
}
