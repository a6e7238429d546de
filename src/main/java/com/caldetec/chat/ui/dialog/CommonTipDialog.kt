/*
 * Shows a centered tip dialog that fills the screen, with a title, a message and a single confirm
 * button that only closes it. Callers create it through newInstance, set the title and message,
 * and then show it. onViewCreated copies the stored strings into the binding once, so setter calls
 * made later do not change a dialog that is already visible. onStart sizes the window to fill the
 * screen and enables dismissal by tapping outside.
 */
package com.caldetec.chat.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.databinding.DialogCommonTipBinding
import com.mimico.chat.apk.R

class CommonTipDialog : DialogFragment() {
    companion object {

        fun newInstance(): CommonTipDialog {
            return CommonTipDialog()
        }
    }

    private lateinit var binding: DialogCommonTipBinding

    private var title: String = ""
    private var message: String = ""

    private var buttonText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same transparent style as the alert dialog, set before the dialog is created so
        // that it takes effect.
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCommonTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            val params = window.attributes
            params.apply {
                gravity = Gravity.CENTER
                width = WindowManager.LayoutParams.MATCH_PARENT
                // MATCH_PARENT in both directions makes the window cover the whole screen. Unlike
                // in the alert dialog, no transparent background drawable is set here.
                height = WindowManager.LayoutParams.MATCH_PARENT
                window.setWindowAnimations(R.style.animate_dialog)
            }

            window.attributes = params
            window.setGravity(Gravity.CENTER)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Title and message are always assigned, so one that was never set shows as empty text.
        binding.tvTitle.text = title
        binding.tvDesc.text = message
        // An empty buttonText keeps the label from the layout.
        if (buttonText.isNotEmpty()) {
            binding.confirmButton.text = buttonText
        }
        binding.confirmButton.setOnClickListener(::onDismissClick)
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessage(desc: String) {
        this.message = desc
    }

    private fun onDismissClick(view: View?) {
        // Uses the state-loss variant so that a tap made after the host has saved its state does
        // not throw.
        dismissAllowingStateLoss()
    }
}
