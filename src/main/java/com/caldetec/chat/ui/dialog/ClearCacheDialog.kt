/*
 * Shows a bottom-anchored dialog where the user picks which caches to clear (images, videos, chat
 * history) and then clears them. Each option is a FrameLayout inside optionsContainer, and the
 * selected flag on its second child holds the choice; tapping the option flips that flag.
 * clearCache reads the three flags, shows a loading dialog and runs the deletions on the IO
 * dispatcher. Afterwards, on the main thread, it dismisses the loading dialog, shows a toast,
 * closes this dialog and calls the listener set by setOnCleanListener.
 */
package com.caldetec.chat.ui.dialog

import BasalSuffixGrandson.ChatUserList
import JalvaFen.DevEvents
import WantsReleaseServices.UserStore
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.base.util.PaddingHelper
import com.caldetec.chat.data.RoleAnimationManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.databinding.DialogClearCacheBinding
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialog
import com.caldetec.chat.widgets.ToastHelper as Toaster
import com.mimico.chat.apk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearCacheDialog : DialogFragment() {

    private lateinit var binding: DialogClearCacheBinding
    /**
     * A new instance is created on each clear run and dismissed once the work finishes.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Defaults to a no-op, so clearCache can call it even if no listener was set. It runs after
     * this dialog is dismissed.
     */
    private var cleanCallback: () -> Unit = {}

    companion object {
        fun newInstance() = ClearCacheDialog()
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun setOnCleanListener(listener: () -> Unit) {
        cleanCallback = listener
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
        binding = DialogClearCacheBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The window exists by onStart, so its attributes are set here: full width, content height, a
     * transparent background and bottom gravity.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            setWindowAnimations(R.style.animate_dialog)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setAttributes(params)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PaddingHelper.applyPadding(binding.root)
        setupViews()
        updateVisibility()
    }

    private fun setupViews() {
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.clearButton.setOnClickListener { clearCache() }

        // 1. 循环遍历容器里的按钮
        val childCount = binding.optionsContainer.childCount
        // The initial toggle inverts whatever selected state the layout gives each icon. For
        // example, an icon left unselected in XML starts out selected.
        for (i in 0 until childCount) {
            // The cast requires every child of optionsContainer to be a FrameLayout; any other
            // view type throws ClassCastException.
            val button = binding.optionsContainer.getChildAt(i) as FrameLayout

            // 2. 初始时切换一次选中状态
            toggleSelection(button)

            // 3. 设置点击事件
            button.setOnClickListener {
                toggleSelection(it as FrameLayout)
            }
        }
    }

    // 切换选中状态
    private fun toggleSelection(button: FrameLayout) {
        // Child index 1 is the icon holding the state. An option with fewer than two children
        // yields null here and fails on access.
        val icon = button.getChildAt(1)
        // 核心：反转 selected 状态
        val isSelected = !icon.isSelected
        icon.isSelected = isSelected
    }

    // 判断是否被选中 (读取 selected 状态)
    private fun isCacheSelected(button: FrameLayout): Boolean {
        return button.getChildAt(1).isSelected
    }

    private fun clearCache() {
        loadingDialog = LoadingDialog.newInstance()
        loadingDialog?.show(childFragmentManager)
        // The flags are read on the main thread before launching, because the IO coroutine must
        // not touch views.
        val clearImages = isCacheSelected(binding.imageCacheButton)
        val clearVideos = isCacheSelected(binding.videoCacheButton)
        val clearChatHistory = isCacheSelected(binding.chatHistoryButton)

        // lifecycleScope cancels this work if the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            if (clearImages) RoleAnimationManager.clearImageCache()
            if (clearVideos) RoleAnimationManager.clearVideoCache()
            if (clearChatHistory) {
                // 收集当前用户角色列表
                val roleList = UserRoleListManager.defaultUserInfo().let { listOf(it) }
                
                // The chat user list is reset to one entry, the default user info, in storage.
                // postValue is used for the LiveData because this runs off the main thread.
                UserStore.saveChatUsers(
                    ChatUserList(roleList)
                )
                UserRoleListManager.chatUserList.postValue(roleList.toMutableList())
                // 删除聊天记录
                ChatRepository.provide().deleteAllChats()
                ChatRepository.provide().clearCachedData()
                
              // Reports the list size, or 0 when the LiveData value is null.
              DevEvents
                    .reportCustomRoleInfo("clear_chat_history", UserRoleListManager.chatUserList.value?.size ?: 0)
            }

            // This is launched only after the IO steps above have returned, so the toast and
            // callback follow the deletions. dismissAllowingStateLoss avoids an exception if state
            // is already saved.
            lifecycleScope.launch(Dispatchers.Main) {
                loadingDialog?.dismiss()
                Toaster.show(getString(R.string.success))
                dismissAllowingStateLoss()
                cleanCallback()
            }
        }
    }

    private fun updateVisibility() {

    }
}
