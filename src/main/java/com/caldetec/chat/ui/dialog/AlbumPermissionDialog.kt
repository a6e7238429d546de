/*
 * Shows a centred dialog that offers to open this app's page in the system settings, or to close.
 * onCreate sets the theme before the dialog exists, onCreateView inflates the binding, and
 * onViewCreated wires the two buttons. onStart then sizes and styles the window, which is only
 * available once the dialog has been built. Taps outside the dialog do not close it. Both buttons
 * end in dismissAllowingStateLoss, so the dialog closes whether or not the settings screen opened.
 */
package com.caldetec.chat.ui.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.caldetec.chat.ElonChatApplication
import com.caldetec.chat.databinding.DialogAlbumPermissionBinding
import com.mimico.chat.apk.R

class AlbumPermissionDialog : DialogFragment() {

    companion object {
        fun newInstance(): AlbumPermissionDialog {
            return AlbumPermissionDialog()
        }
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it. Any access before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogAlbumPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, because the style is applied when the dialog is created,
        // which happens later.
        setStyle(STYLE_NORMAL, R.style.DarkDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =DialogAlbumPermissionBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is null when there is no dialog, and then all the styling is skipped.
        val window = dialog?.window
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            val params = window.attributes
            params.gravity = Gravity.CENTER
            // Width is 90% of ScreenUtils.getScreenWidth(), truncated. For
            // example, 1080 gives 972. Height follows the content.
            params.width = (ScreenUtils.getScreenWidth() * 0.9f).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setWindowAnimations(R.style.animate_dialog)
            // Reassigning the attributes is what applies the edited gravity and size to the
            // window.
            window.attributes = params
            // The theme's window background is replaced with a transparent one, so only the
            // inflated layout is drawn.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.btnOpenSettings.setOnClickListener {
            openAppSettings(it)
        }

        binding.btnCancel.setOnClickListener {
            dismissDialog(it)
        }
    }

    private fun openAppSettings(view: View) {
        // This runs before the activity check, so it happens even when the fragment is detached.
        ElonChatApplication.setAppVisible(false)

        // When the fragment has no activity, no settings screen is started and the dialog only
        // dismisses.
        val context = activity
        if (context != null) {
            // Failures to open the system settings screen are ignored
            runCatching {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The "package:<name>" URI tells the details screen which app to show, here this
                // one.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.setData(uri)
                context.startActivity(intent)
            }
        }
        // The state-loss variant avoids the IllegalStateException that dismiss() would throw if
        // the activity had already saved its state after launching settings.
        dismissAllowingStateLoss()
    }

    private fun dismissDialog(view: View) {
        dismissAllowingStateLoss()
    }
}
