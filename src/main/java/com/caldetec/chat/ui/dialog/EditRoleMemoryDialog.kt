/*
 * Shows a bottom-anchored dialog where the user edits a role's memory text and saves it to the
 * server. The caller must pass a RoleItem through setRoleItem before the view is created, because
 * onViewCreated reads it to fill the editor. Button listeners handle clearing, placeholder
 * insertion, closing and saving, while a text watcher keeps the character counter current. A save
 * sends RoleMemoryParams through ChatRepository and, on each emission, writes the new text into
 * roleItem, into the matching cached role list and into UserStore, then closes.
 */
package com.caldetec.chat.ui.dialog

import JalvaFen.RoleMemoryEvents as EventManager
import WantsReleaseServices.UserStore
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.request.RoleMemoryParams
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.DialogEditRoleMemoryBinding
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialog
import com.caldetec.chat.widgets.ToastHelper as Toaster
import com.mimico.chat.apk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditRoleMemoryDialog : DialogFragment() {

    private lateinit var binding: DialogEditRoleMemoryBinding
    /**
     * Held only in this field, not in arguments or saved state, so it is null after the fragment
     * is recreated; initMemoryText then leaves the editor untouched and saveRoleMemory sends
     * nothing.
     */
    private var roleItem: RoleItem? = null

    companion object {
        fun newInstance() = EditRoleMemoryDialog()
    }

    fun setRoleItem(data: RoleItem) {
        roleItem = data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEditRoleMemoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Pins the window to the bottom at full width with wrapped height, and clears the window
        // background so only the layout's own drawing shows.
        dialog?.window?.apply {
            statusBarColor = Color.TRANSPARENT
            val attributes = attributes
            attributes.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setWindowAnimations(R.style.animate_dialog)
            setAttributes(attributes)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        // Outside taps do not close the dialog, so closing goes through the cancel button, which
        // also records the close event.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        initMemoryText()
        // Show the keyboard after a short delay
        lifecycleScope.launch {
            // Launched in lifecycleScope, so the keyboard call is dropped if the fragment is
            // destroyed within the 200 ms.
            delay(200)
            KeyboardUtils.showSoftInput(binding.memoryEdit)
        }
    }

    private fun setupListeners() {
        binding.cancelButton.setOnClickListener {
            onCloseClick()
        }
        binding.clearButton.setOnClickListener {
            showClearConfirm()
        }

        binding.saveButton.setOnClickListener {
            onSaveClick()
        }

        binding.memoryEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateCounter()
            }
        })

        binding.userTipButton.setOnClickListener {
            insertUserPlaceholder()
        }
        binding.charTipButton.setOnClickListener {
            insertCharPlaceholder()
        }
    }

    private fun showClearConfirm() {
        activity?.let {
            CommonAlertDialogBuilder(it)
                .setDescription(getString(R.string.clear_content_tip))
                .setPositiveButton(getString(R.string.clear_chat_history_positive_button)) {
                    // Only the field is emptied; nothing is sent, and a later save of the empty
                    // text returns early in saveRoleMemory.
                    binding.memoryEdit.setText("")
                }
                .setNegativeButton(getString(R.string.cancel)) {
                }.build()
        }
    }

    private fun onCloseClick() {
        EventManager.track("40_clo_page")
        dismissAllowingStateLoss()
    }

    private fun onSaveClick() {
        KeyboardUtils.hideSoftInput(binding.memoryEdit)
        saveRoleMemory()
        EventManager.track("30_save_memory")
    }

    private fun updateCounter() {
        // Reports the current length against 1000, for example 37 characters gives "37/1000".
        binding.tvTextIndicator.text = "${binding.memoryEdit.length()}/1000"
    }

    private fun initMemoryText() {
        roleItem?.let { role ->
            val text = role.roleMemory.ifEmpty { getString(R.string.role_memory_default) }
            binding.memoryEdit.setText(text)
            // The cursor goes to the length of the stored memory, not of the shown text: with an
            // empty memory it sits at 0, at the start of the default text.
            binding.memoryEdit.setSelection(role.roleMemory.length)
            updateCounter()
        }
    }

    private fun insertCharPlaceholder() {
        runCatching {
            // Inserts at selectionEnd, so with a selected range the placeholder lands after it
            // instead of replacing it; runCatching drops any failure, such as a negative index
            // when there is no selection.
            val index = binding.memoryEdit.selectionEnd
            binding.memoryEdit.editableText.insert(index, "{{char}}")
        }
    }

    private fun insertUserPlaceholder() {
        runCatching {
            val index = binding.memoryEdit.selectionEnd
            binding.memoryEdit.editableText.insert(index, "{{user}}")
        }
    }

    private fun saveRoleMemory() {
        val roleMemory = binding.memoryEdit.text.toString()
        // Empty text is never sent and the dialog stays open.
        if (roleMemory.isEmpty()) return
        val roleId = roleItem?.roleId ?: return
        val loadingDialog = LoadingDialog.newInstance()
        // Shown through childFragmentManager so the loading dialog belongs to this dialog.
        loadingDialog.show(childFragmentManager)
        // The request runs on IO, so every view or toast call below switches to Main first.
        lifecycleScope.launch(Dispatchers.IO) {
            ChatRepository.provide().saveRoleMemory(
                RoleMemoryParams(
                    roleId,
                    roleMemory
                )
            )
                .catch {
                    // On failure only the loading dialog closes; the editor keeps its text and no
                    // message is shown.
                    withContext(Dispatchers.Main) {
                        loadingDialog.dismiss()
                    }
                }
                .collect {
                    // setRoleItem stored the caller's object, so the caller sees the new memory
                    // through that same reference.
                    roleItem?.roleMemory = roleMemory
                    // Custom roles and user roles sit in separate lists; the matching entry is
                    // changed in place, then a copy of the whole list is written to UserStore. If
                    // the list value is null, no cache is updated.
                    if (roleItem?.isCustomRole == true) {
                        UserRoleListManager.customRoleList.value
                            ?.apply {
                                firstOrNull { it.roleId == roleId }?.roleMemory = roleMemory
                                UserStore.saveCustomRoles(
                                    ChatRoleResponse(
                                        ArrayList(this)
                                    )
                                )
                            }
                    } else {
                        UserRoleListManager.userRoleList.value
                            ?.apply {
                                firstOrNull { it.roleId == roleId }?.roleMemory = roleMemory
                                UserStore.saveUserRoles(
                                    ChatRoleResponse(
                                        ArrayList(this)
                                    )
                                )
                            }
                    }
                    // Back on Main, the success toast appears before both the loading dialog and
                    // this dialog close.
                    withContext(Dispatchers.Main) {
                        Toaster.show(getString(R.string.success))
                        loadingDialog.dismiss()
                        dismissAllowingStateLoss()
                    }
                }
        }
    }
}
