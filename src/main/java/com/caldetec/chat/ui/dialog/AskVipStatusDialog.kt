package com.caldetec.chat.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.databinding.DialogAskVipStatusBinding

/**
 * Asked when the web payment page closes without a confirmed payment: "did you pay?". Confirm runs
 * the listener (the caller fetches the VIP status and dismisses this dialog once the fetch
 * succeeded); the other button just closes.
 */
class AskVipStatusDialog : DialogFragment() {

    private lateinit var binding: DialogAskVipStatusBinding
    private var onConfirm: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogAskVipStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener { onConfirm() }
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    companion object {
        fun newInstance(): AskVipStatusDialog = AskVipStatusDialog()
    }
}
