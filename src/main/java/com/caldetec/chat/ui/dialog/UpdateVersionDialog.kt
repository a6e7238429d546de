/*
 * Shows a full-screen update prompt that cannot be dismissed by the user, whose confirm button
 * opens the app's store listing. onCreate applies a transparent style, onCreateView inflates the
 * binding that onViewCreated then wires, and onStart reshapes the window each time the dialog
 * becomes visible.
 */
package com.caldetec.chat.ui.dialog

import LazyPointsResolved.MarketUtil as MarketLauncher
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.databinding.DialogVersionUpdateTipBinding
import com.caldetec.chat.util.ClickUtils
import com.mimico.chat.apk.R
import com.bribeza.base.app.BaseApplication

class UpdateVersionDialog : DialogFragment() {

    companion object

    /**
     * Assigned in onCreateView; onViewCreated reads it, so it depends on the fragment calling
     * onCreateView first.
     */
    private lateinit var binding: DialogVersionUpdateTipBinding

    private fun onUpdateClick(view: View) {
        // Ignores the tap when ClickUtils reports it as a fast repeat, so a burst of taps opens
        // the market once.
        if (ClickUtils.isFastClick(view)) return
        // runCatching swallows any exception from launching the market, so a failed launch leaves
        // the dialog open instead of crashing.
        runCatching { MarketLauncher.openMarket(BaseApplication.appContext, "com.mimico.chat.apk") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogVersionUpdateTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.statusBarColor = 0x00000000
            val attributes = window.attributes
            attributes.gravity = Gravity.CENTER
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window.setWindowAnimations(R.style.animate_dialog)
            window.attributes = attributes
            window.setGravity(Gravity.CENTER)
        }
        // Outside touches and back presses are both blocked, and the click handler never
        // dismisses, so only other code can close this dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener { onUpdateClick(it) }
    }
}
