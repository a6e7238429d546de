/*
 * A centered, full-width payment notice with a retry button and a close icon, which can also be
 * closed by an outside tap or the back key. Retry switches the dialog into a processing state and
 * then invokes retryListener; close dismisses it.
 */
package com.caldetec.chat.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.databinding.DialogPurchaseBinding
import com.mimico.chat.apk.R

class PurchaseDialog: DialogFragment() {
    private lateinit var binding: DialogPurchaseBinding
    /**
     * Starts as a no-op lambda, so until it is replaced a retry click only changes what the dialog
     * shows.
     */
    private var retryListener: () -> Unit = {}
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPurchaseBinding.inflate(inflater)
        return  binding.root
    }
    
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.attributes = it.attributes.apply {
                this.gravity = Gravity.CENTER
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.setWindowAnimations(R.style.animate_dialog)
            }
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.retryButton.setOnClickListener { onRetryClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }
    
    /**
     * The processing state is applied before the listener runs, so anything the listener does
     * happens while the dialog already shows the processing text.
     */
    private fun onRetryClick(view: View) {
        showProcessing()
        retryListener()
    }
    
    /**
     * Hides both the retry button and the close icon. From then on, an outside tap or the back key
     * are the dialog's only own ways to close, since onStart left it cancelable.
     */
    private fun showProcessing() {
        binding.tvTitle.text = "Order in processing..."
        binding.tvDesc.text = ""
        binding.retryButton.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
    }
    
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    companion object
}
