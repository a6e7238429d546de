/*
 * Shows a bottom-sheet dialog where the user picks one of three pronoun options and saves the
 * choice to the server. On save, the choice is compared with the value in UserStore. If it
 * changed, the dialog shows a loading overlay and sends the update request. It then fetches the
 * recommended role list and merges it into the stored chat users. Finally it saves the new
 * pronoun, closes itself and calls the registered callback.
 */
package com.caldetec.chat.ui.dialog

import DortaNo.UpdatePronounParams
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

import com.blankj.utilcode.util.SizeUtils
import com.caldetec.chat.base.util.PaddingHelper
import com.caldetec.chat.data.RoleAnimationManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.repository.UserRepository
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.databinding.DialogSelectPronounsBinding
import com.caldetec.chat.util.GradientDrawableFactory
import com.mimico.chat.apk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PronounSelectDialog  : DialogFragment() {

    private lateinit var binding: DialogSelectPronounsBinding

    /**
     * Keeps the shown LoadingDialog so removeLoadingDialog can remove that same instance from
     * childFragmentManager.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * A no-op by default. It runs only at the end of applyRecommendation, so closing without a
     * change or a failed update never calls it.
     */
    private var callback: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the transparent theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectPronounsBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog may have no window yet, so the safe call skips the layout when it is null.
        dialog?.window?.let {
            val params = it.attributes
            params.gravity = Gravity.BOTTOM
            params.width = FrameLayout.LayoutParams.MATCH_PARENT
            params.height = FrameLayout.LayoutParams.WRAP_CONTENT
            it.setWindowAnimations(R.style.animate_dialog)  //添加动画
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Writing the attributes back makes the window apply the new gravity and size.
            it.attributes = params

            it.setGravity(Gravity.BOTTOM)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PaddingHelper.applyPadding(binding.root)

        setupViews()
        afterViewSetup()
    }

    private fun setupViews() {
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 确定按钮
        binding.saveButton.setOnClickListener {
            // Returns -1 when no option is selected. That value goes to updatePronouns unless the
            // stored pronoun is also -1.
            val sex = selectedOption()
            val myPronoun = UserStore.getPronoun()
            // An unchanged choice closes the dialog without any request.
            if (sex == myPronoun) {
                dismissAllowingStateLoss()
            } else {
                updatePronouns(sex)
            }
        }

        binding.sheButton.setOnClickListener {
            updateOptionSelection(0)
        }
        binding.heButton.setOnClickListener {
            updateOptionSelection(1)
        }
        binding.theyButton.setOnClickListener {
            updateOptionSelection(2)
        }

        // 选项序号与代词取值相反
        when (UserStore.getPronoun()) {
            0 -> {
                updateOptionSelection(2)
            }
            1 -> {
                updateOptionSelection(1)
            }
            2 -> {
                updateOptionSelection(0)
            }
        }
    }

    /**
     * 获取选中选项
     */
    private fun selectedOption(): Int {
        // Mirrors the mapping in setupViews, so the child index i becomes the value 2 - i.
        if (binding.sheButton.isSelected) {
            return 2
        } else if (binding.heButton.isSelected) {
            return 1
        } else if (binding.theyButton.isSelected) {
            return 0
        } else {
            return -1
        }
    }

    /**
     * 更新选中状态
     */
    private fun updateOptionSelection(i: Int) {
        // Child order in buttonLayout must match the indexes 0 to 2 used by the click listeners.
        // Each child must be a FrameLayout, or the cast throws.
        val count = binding.buttonLayout.childCount
        for (j in 0 until count) {
            val option = binding.buttonLayout.getChildAt(j) as FrameLayout
            // At most one child stays selected. An i outside the range clears every option.
            option.isSelected = j == i
            if (j == i) {
                option.getChildAt(0).setBackgroundDrawable(
                    GradientDrawableFactory.createGradient(
                        SizeUtils.dp2px(8f), SizeUtils.dp2px(2f)
                    )
                )
            } else {
                option.getChildAt(0).setBackgroundDrawable(null)
            }
        }
    }

    private fun showLoadingDialog() {
        val dialog = LoadingDialog.newInstance()
        childFragmentManager.beginTransaction().run {
            add(dialog, dialog.toString())
            commit()
        }
        loadingDialog = dialog
    }

    private fun removeLoadingDialog() {
        val dialog = loadingDialog
        if (dialog != null) {
            childFragmentManager.beginTransaction().run {
                remove(dialog)
                // The answer may come after the page saved its state (the app went to the background).
                commitAllowingStateLoss()
            }
        }
    }

    private fun updatePronouns(sex: Int) {
        // The overlay stays up until the update fails or applyRecommendation finishes.
        showLoadingDialog()
        val request = UpdatePronounParams().apply {
            updatePronoun(sex)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            UserRepository.getInstance().updatePronoun(request)
                .catch {
                    // The catch runs on the IO dispatcher, so the toast and the overlay removal
                    // move to the main thread.
                    lifecycleScope.launch(Dispatchers.Main) {
                        com.caldetec.chat.widgets.ToastHelper.show(getString(R.string.error_tip))
                        removeLoadingDialog()
                    }
                }
                .collect {
                    // The recommendation fetch runs inside this collect, still on the IO
                    // dispatcher.
                    requestUserRecommendList(sex)
                }
        }
    }

    private suspend fun requestUserRecommendList(sex: Int) {
        ChatRepository.getInstance().fetchRecommendRoleList()
            .catch {
                // A failed fetch still saves the pronoun and reports success, just without merging
                // any roles.
                applyRecommendation(sex, null)
            }
            .collect {
                // Entries are filtered through filterNsfw before anything is saved or shown.
                val data = UserRoleListManager.filterNsfw(it)
                applyRecommendation(sex, data)
            }
    }

    private fun applyRecommendation(sex: Int, data: ChatRoleResponse?) {
        UserStore.getPronoun()
        // Called from the IO dispatcher. The pronoun is saved whether or not data arrived.
        UserStore.savePronoun(sex)
        if (data != null) {
            UserRoleListManager.saveRoleResponse(data)
            RoleAnimationManager.setQueue(data.chatList)
            RoleAnimationManager.prefetch(data.chatList)
            // The users list is changed in place. If no entry has role id "30784561", one is added
            // from defaultUserInfo.
            val recommendRole = UserStore.getChatUsers().getUsers()
            var narratorRole = recommendRole.firstOrNull{it.roleId() == "30784561"}
            if (narratorRole == null) {
                narratorRole = UserRoleListManager.defaultUserInfo()
                recommendRole.add(narratorRole)
            }
            // Any exception stops the merge partway through, but the lists below are still posted.
            runCatching {
                for (role in recommendRole) {
                    // This role always takes loadDefaultRole and is never matched against remote
                    // data.
                    if (role.roleId() == "30784561") {
                        role.updateChatRole(UserRoleListManager.loadDefaultRole())
                        continue
                    }
                    for (remoteRole in data.chatList) {
                        if (role.roleId() == remoteRole.roleId) {
                            // The first remote match resets the unread count to 0 and replaces the
                            // role data.
                            role.updateUnreadCount(0)
                            role.updateChatRole(remoteRole)
                            break
                        }
                    }
                }
                // Custom roles are applied after the remote ones, so a local match wins for the
                // same id.
                val localRole = UserRoleListManager.customRoleList.value
                localRole?.let { locals ->
                    for (recommend in recommendRole) {
                        for (local in locals) {
                            if (recommend.roleId() == local.roleId) {
                                recommend.updateChatRole(local)
                                break
                            }
                        }
                    }
                }
            }
            // postValue is used because this code runs off the main thread.
            UserRoleListManager.chatUserList.postValue(recommendRole)
            UserRoleListManager.userRoleList.postValue(data.chatList)
        }
        // The order is: remove the overlay, show the toast, dismiss, then call the callback.
        lifecycleScope.launch(Dispatchers.Main) {
            removeLoadingDialog()
            com.caldetec.chat.widgets.ToastHelper.show(getString(R.string.success_tip))
            dismissAllowingStateLoss()
            callback.invoke()
        }
    }

    private fun afterViewSetup() {
    }

    /**
     * The callback is a plain field that is not saved in the Bundle. A dialog recreated by the
     * system falls back to the no-op.
     */
    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    companion object {
        fun newInstance(): PronounSelectDialog {
            return PronounSelectDialog()
        }
    }
}
