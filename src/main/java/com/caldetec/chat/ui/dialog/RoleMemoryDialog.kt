/*
 * Shows a bottom sheet with one role's avatar, name and memory text, plus a close button and an
 * edit button. The role comes from setRoleItem and the edit action from setOnEditMemory. Both are
 * plain fields that the host sets before showing the dialog, not fragment arguments. onViewCreated
 * logs a page-show event, binds both buttons and fills the views from the role. Touches outside
 * the sheet do not dismiss it.
 */
package com.caldetec.chat.ui.dialog

import JalvaFen.RoleMemoryEvents
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.DialogRoleMemoryBinding
import com.mimico.chat.apk.R

class RoleMemoryDialog : DialogFragment() {

    private lateinit var binding: DialogRoleMemoryBinding

    private var callback: () -> Unit = {}

    /**
     * When this is null, updateRoleViews does nothing, and the avatar, name and memory views keep
     * what the layout defines.
     */
    private var roleItem: RoleItem? = null

    fun setRoleItem(item: RoleItem?) {
        roleItem = item
    }

    fun setOnEditMemory(callback: () -> Unit) {
        this.callback = callback
    }

    companion object {
        fun newInstance(): RoleMemoryDialog {
            return RoleMemoryDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the container but not attached, leaving the dialog to attach the root
        // itself.
        binding = DialogRoleMemoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setStatusBarColor(Color.TRANSPARENT)
            attributes = attributes.apply {
                gravity = 80
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                setWindowAnimations(R.style.animate_dialog)
            }
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RoleMemoryEvents.track("10_page_show")
        bindClickListeners()
        updateRoleViews()
    }

    private fun updateRoleViews() {
        roleItem?.let {
            // Loads the icon as a circle-cropped bitmap without animation, with the default avatar
            // used both as placeholder and on error, so a failed load still shows an avatar.
            Glide.with(binding.ivAvatar).asBitmap()
                .load(it.roleIcon).dontAnimate()
                .placeholder(R.mipmap.chat_ic_avatar_light)
                .error(R.mipmap.chat_ic_avatar_light)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.ivAvatar)
            binding.tvName.text = it.roleName
            // An empty memory string is replaced with the default memory text.
            binding.tvMemory.text = it.roleMemory.ifEmpty {
                getString(R.string.role_memory_default)
            }
        }
    }

    private fun bindClickListeners() {
        binding.run {
            closeButton.setOnClickListener(::onCloseClicked)
            editButton.setOnClickListener(::onEditClicked)
        }
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
        // Close dismisses first and logs afterwards.
        RoleMemoryEvents.track("40_clo_page")
    }

    private fun onEditClicked(view: View) {
        RoleMemoryEvents.track("20_cli_edit")
        // Edit runs the host callback before dismissing, the reverse of the close handler's order.
        callback.invoke()
        dismissAllowingStateLoss()
    }

}
