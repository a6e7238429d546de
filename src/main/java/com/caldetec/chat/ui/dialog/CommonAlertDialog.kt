/*
 * Shows an alert sheet anchored to the bottom of the screen, with a title, an optional description
 * and up to two buttons. The owner calls setTitle, setDescription, setPositiveButton and
 * setNegativeButton before showing the dialog. The values wait in plain fields until onViewCreated
 * passes them to setUpViews, which writes them into the inflated binding once. onStart then pins
 * the window to the bottom edge at full width. A button tap dismisses the dialog and then runs the
 * matching callback.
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
import com.caldetec.chat.databinding.DialogCommonAlertDialogBinding
import com.mimico.chat.apk.R

class CommonAlertDialog : DialogFragment() {
    companion object

    /**
     * Assigned in onCreateView. setUpViews and the click handlers read it, so they must not run
     * before the view exists.
     */
    private lateinit var binding: DialogCommonAlertDialogBinding

    private var title: String = ""
    private var description: String = ""

    private var positiveText: String = ""
    /**
     * Defaults to a no-op, so a tap on a button that has no listener set only dismisses the
     * dialog.
     */
    private var positiveCallback: () -> Unit = {}
    private var negativeText: String = ""
    private var negativeCallback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because setStyle only takes effect if it is called before the dialog
        // is created.
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCommonAlertDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            val params = window.attributes
            params.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setWindowAnimations(R.style.animate_dialog)
            }
            window.attributes = params
            window.setGravity(Gravity.BOTTOM)
            // Replaces the default dialog background with a transparent one, so only the inflated
            // layout is drawn.
            val dialogBackground = ColorDrawable(Color.TRANSPARENT)
            window.setBackgroundDrawable(dialogBackground)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     * Reads the fields only at this point, so a setter called after the view exists does not
     * change what is shown.
     */
    private fun setUpViews() {
        binding.tvTip.text = title
        // An empty description leaves tvDesc with the visibility the layout gives it. For example,
        // "" keeps the view as inflated, while "Retry?" sets the text and makes it visible.
        if (description.isNotEmpty()) {
            binding.tvDesc.text = description
            binding.tvDesc.visibility = View.VISIBLE
        }

        if (positiveText.isNotEmpty()) {
            binding.confirmButton.visibility = View.VISIBLE
            binding.confirmButton.text = positiveText
        }

        if (negativeText.isNotEmpty()) {
            binding.cancelButton.visibility = View.VISIBLE
            binding.cancelButton.text = negativeText
        }

        // Listeners are attached even to buttons left at their layout visibility because their
        // text was empty.
        binding.cancelButton.setOnClickListener(::onNegativeClick)
        binding.confirmButton.setOnClickListener(::onPositiveClick)
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setDescription(desc: String) {
        this.description = desc
    }

    fun setPositiveButton(text: String, listener: () -> Unit) {
        this.positiveText = text
        this.positiveCallback = listener
    }

    fun setNegativeButton(text: String, listener: () -> Unit) {
        this.negativeText = text
        this.negativeCallback = listener
    }

    private fun onNegativeClick(view: View?) {
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog does so while this one is already closing. The state-loss variant avoids an
        // exception when the host has already saved its state.
        dismissAllowingStateLoss()
        negativeCallback.invoke()
    }

    private fun onPositiveClick(view: View?) {
        dismissAllowingStateLoss()
        positiveCallback.invoke()
    }
}
