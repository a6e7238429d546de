/*
 * Shows a bottom-anchored options sheet for one chat role, created through newInstance so the role
 * id and the edit permission travel in the fragment arguments. On view creation it logs a
 * page-show event, wires the five buttons and reads the role's pin state from UserRoleListManager.
 * Pinning and unpinning are handled inside the dialog. Clear history, edit role and reset chat
 * each dismiss the sheet and then call a callback the host supplied through the setOn methods,
 * while cancel only logs and dismisses.
 */
package com.caldetec.chat.ui.dialog

import JalvaFen.RematchEvents
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.databinding.DialogRoleEditTipBinding
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R

class RoleEditTipDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; updatePinState and every click handler read it, so they may only
     * run once the view exists.
     */
    private lateinit var binding: DialogRoleEditTipBinding

    /**
     * Read lazily from the arguments written by newInstance; with no arguments it becomes an empty
     * id.
     */
    private val roleId: String by lazy {
        arguments?.getString(KEY_ROLE_ID) ?: ""
    }

    // 是否能编辑role
    private val canEditRole: Boolean by lazy {
        // Falls back to false when arguments are missing, which hides the edit button.
        arguments?.getBoolean(KEY_CAN_EDIT_ROLE) ?: false
    }

    /**
     * The three callbacks default to no-ops and are plain fields on this instance, so the host
     * must set them on the same object it shows.
     */
    private var clearHistoryListener: () -> Unit = {}

    private var editRoleListener: () -> Unit = {}

    private var resetChatListener: () -> Unit = {}

    fun setOnClearHistory(listener: () -> Unit) {
        clearHistoryListener = listener
    }

    fun setOnEditRole(listener: () -> Unit) {
        editRoleListener = listener
    }

    fun setOnResetChat(listener: () -> Unit) {
        resetChatListener = listener
    }

    companion object {
        private const val KEY_ROLE_ID = "role_id"
        private const val KEY_CAN_EDIT_ROLE = "can_edit_role"

        /**
         * @param canEditRole 是否能编辑role，当此参数false时编辑按钮不显示
         */
        fun newInstance(roleId: String, canEditRole: Boolean): RoleEditTipDialog {
            // Arguments are used instead of constructor parameters, so the values stay attached to
            // the fragment when Android recreates it.
            return RoleEditTipDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_ROLE_ID, roleId)
                    putBoolean(KEY_CAN_EDIT_ROLE, canEditRole)
                }
            }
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
        binding = DialogRoleEditTipBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Places the window at the bottom, at full width and content height, with a transparent
        // window background.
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
        // Tapping outside dismisses this sheet, unlike RoleMemoryDialog, which stays open.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RematchEvents.track("ud_more_setting_page_show", "10_show_page")
        bindClickListeners()
        // Runs after the listeners are bound and only sets the button's selected flag and label,
        // which onPinClicked later reads back as the current state.
        updatePinState()
    }

    private fun updatePinState() {
        // A role counts as pinned when initPoint() is above zero, so 0 shows the pin label and 3
        // shows the unpin label; if no entity is found, the button keeps its layout state.
        UserRoleListManager.findUserInfo(roleId)?.let { entity ->
            val isPined = entity.initPoint() > 0
            binding.pinChatButton.isSelected = isPined
            binding.tvPin.text =
                getString(if (isPined) R.string.unpin_chat_button else R.string.pin_chat_button)
        }
    }

    private fun bindClickListeners() {
        binding.run {
            pinChatButton.setOnClickListener(::onPinClicked)
            resetChatButton.setOnClickListener(::onResetChatClicked)
            clearHistoryButton.setOnClickListener(::onCleanHistoryClicked)
            editRoleButton.setOnClickListener(::onEditRoleClicked)
            cancelButton.setOnClickListener(::onCancelClicked)

            // When editing is not allowed, the edit button is hidden rather than disabled.
            editRoleButton.isVisible = canEditRole
        }
    }

    private fun onPinClicked(view: View) {
        // The button's selected flag holds the current pin state, so a selected button means this
        // tap unpins.
        if (view.isSelected) {
            // unpin
            UserRoleListManager.findUserInfo(roleId)?.let {
                UserRoleListManager.unpinUser(
                    it
                )
                // The flag flips only when the role entity exists.
                view.isSelected = false
            }
        } else {
            RematchEvents.track(
                "ud_more_setting_pin_chat",
                "ud_more_setting_pin_chat"
            )  // pin
            UserRoleListManager.findUserInfo(roleId)?.let {
                UserRoleListManager.pinUser(
                    it
                )
                view.isSelected = true
            }
        }

        // The label is set from the flag after the branch, so it matches whichever state the
        // button ended in.
        binding.tvPin.text =
            getString(if (view.isSelected) R.string.unpin_chat_button else R.string.pin_chat_button)
        ToastHelper.show(getString(R.string.success))
    }

    private fun onCleanHistoryClicked(view: View) {
        RematchEvents.track(
            "ud_more_setting_clean_history",
            "20_clean_history"
        )
        // Each action dismisses the sheet before calling its callback, so the host reacts while
        // the sheet is already closing.
        dismissAllowingStateLoss()
        clearHistoryListener.invoke()
    }

    private fun onEditRoleClicked(view: View) {
        RematchEvents.track(
            "ud_more_setting_edit_role",
            "40_edit_role"
        )
        dismissAllowingStateLoss()
        editRoleListener.invoke()
    }

    private fun onResetChatClicked(view: View) {
        RematchEvents.track(
            "ud_more_setting_reset_chat",
            "50_reset_chat"
        )
        dismissAllowingStateLoss()
        resetChatListener.invoke()
    }

    private fun onCancelClicked(view: View) {
        RematchEvents.track(
            "ud_more_setting_click_cancel",
            "60_click_cancel"
        )
        dismissAllowingStateLoss()
    }

}
