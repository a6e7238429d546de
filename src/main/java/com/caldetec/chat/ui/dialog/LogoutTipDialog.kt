/*
 * A confirmation sheet pinned to the bottom of the screen that shows either account-deletion or
 * logout wording. The wording is chosen by an int that newInstance stores in the fragment
 * arguments. setupViews reads the type lazily, writes the matching strings into the tip and both
 * buttons, and wires the buttons. Cancel only dismisses. Confirm dismisses and then runs the
 * listener the caller registered through setOnLogoutListener.
 */
package com.caldetec.chat.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.databinding.DialogLogoutTipBinding
import com.mimico.chat.apk.R

class LogoutTipDialog : DialogFragment() {
    
    private lateinit var binding: DialogLogoutTipBinding
    /**
     * Defaults to a no-op, so confirming before a listener is set just closes the sheet.
     */
    private var callback: () -> Unit = {}
    /**
     * Falls back to TYPE_DELETE_ACCOUNT only when there are no arguments at all. If arguments
     * exist but lack ARG_TYPE, getInt yields 0, which matches neither branch in setupViews.
     */
    private val dialogType: Int by lazy {
        arguments?.getInt(ARG_TYPE) ?: TYPE_DELETE_ACCOUNT
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLogoutTipBinding.inflate(inflater)
        return binding.root
    }
    
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.statusBarColor = android.graphics.Color.TRANSPARENT
            it.attributes = it.attributes.also { layoutParams ->
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.setWindowAnimations(R.style.animate_dialog)
            }
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(true)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
    
    private fun currentType(): Int = dialogType
    
    private fun setupViews() {
        val type = currentType()
        // Any other value, for example 0, leaves the texts from the layout in place, while the
        // buttons are still wired below.
        when (type) {
            TYPE_DELETE_ACCOUNT -> {
                binding.tvTip.text = getString(R.string.account_deletion_tip)
                binding.confirmButton.text = getString(R.string.confirm_deletion)
                binding.cancelButton.text = getString(R.string.cancel_deletion)
            }
            
            TYPE_LOGOUT -> {
                binding.tvTip.text = getString(R.string.logout_tip)
                binding.confirmButton.text = getString(R.string.confirm_logout)
                binding.cancelButton.text = getString(R.string.cancel_logout)
            }
        }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.confirmButton.setOnClickListener { onConfirmClick(it) }
    }
    
    private fun onCancelClick(view: View) {
        dismiss()
    }
    
    /**
     * Dismisses before calling back, so the listener runs while this sheet is already closing.
     */
    private fun onConfirmClick(view: View) {
        dismiss()
        callback()
    }
    
    fun setOnLogoutListener(callback: () -> Unit) {
        this.callback = callback
    }
    
    companion object {
        const val TYPE_DELETE_ACCOUNT = 1
        const val TYPE_LOGOUT = 2
        const val ARG_TYPE = "type"

        /**
         * The type goes into the arguments Bundle, so it is present when dialogType is first read
         * in setupViews and is kept with the fragment's arguments if the fragment is recreated.
         */
        fun newInstance(type: Int): LogoutTipDialog {
            val dialog = LogoutTipDialog()
            val args = Bundle()
            args.putInt(ARG_TYPE, type)
            dialog.arguments = args
            return dialog
        }
    }

}
