/*
 * Shows a centered guide overlay that closes after five seconds, on a tap on its content, on a tap
 * outside, or on back. onViewCreated starts the timer in lifecycleScope and sets the root click
 * listener. Both paths call dismissAllowingStateLoss. Whichever fires first destroys the fragment,
 * which cancels the pending timer.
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
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.databinding.DialogGalleryGuideBinding
import com.caldetec.chat.util.ClickUtils
import com.mimico.chat.apk.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GalleryGuideDialog : DialogFragment() {

    private lateinit var binding: DialogGalleryGuideBinding

    companion object {
        fun newInstance(): GalleryGuideDialog {
            return GalleryGuideDialog()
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
        // Inflated without a parent, so the window attributes set in onStart decide the size.
        binding = DialogGalleryGuideBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Unlike the quit tip, this overlay may be cancelled from outside.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 5秒后自动隐藏
        lifecycleScope.launch {
            // If the fragment is destroyed first, this delay is cancelled and the second dismiss
            // never runs.
            delay(5000)
            dismissAllowingStateLoss()
        }

        // 点击弹窗也可以关闭
        binding.root.setOnClickListener { onRootClick(it) }
    }

    private fun onRootClick(view: View) {
        // When ClickUtils.isFastClick reports true for this view, the tap is ignored and the
        // overlay stays open.
        if (ClickUtils.isFastClick(view)) return
        dismissAllowingStateLoss()
    }
}
