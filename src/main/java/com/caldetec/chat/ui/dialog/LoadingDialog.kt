package com.caldetec.chat.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.databinding.SuperProgressBarLayoutBinding
import com.mimico.chat.apk.R

/**
 * The modal busy spinner shown while a request runs. Whether back and outside taps close it is the
 * caller's `isCancelable`; widgets.LoadingDialogHelper adds and removes it.
 */
class LoadingDialog : DialogFragment() {

    private lateinit var binding: SuperProgressBarLayoutBinding

    companion object {

        fun newInstance(): LoadingDialog {
            return LoadingDialog()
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
        binding = SuperProgressBarLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(isCancelable)
    }
}
