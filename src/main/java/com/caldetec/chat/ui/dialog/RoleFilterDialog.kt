/*
 * Shows a bottom-sheet dialog where the user picks a pronoun option and interest tags, then
 * reorders the stored role list on confirm. If the pronoun is unchanged, onConfirmClick only
 * reorders the current list by interest. If it changed, the flow runs applyFilter, then
 * updatePronoun, then fetchRecommendRoleList, then changePronouns and finally applyInterestFilter,
 * with each step started only from the previous step's collect. The loadingDialog field is shared
 * by these steps: it is created when the request starts and dismissed on either failure or after
 * changePronouns.
 */
package com.caldetec.chat.ui.dialog

import DortaNo.UpdatePronounParams

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.RoleAnimationManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.data.repository.UserRepository
import com.caldetec.chat.data.response.ChatRoleResponse
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.DialogRoleFilterBinding
import com.caldetec.chat.ui.adapter.RoleInterestListAdapter
import com.caldetec.chat.widgets.LoadingDialogHelper
import com.mimico.chat.apk.R

import WantsReleaseServices.UserStore

import java.util.ArrayList
import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class RoleFilterDialog : DialogFragment() {

    private lateinit var binding: DialogRoleFilterBinding
    /**
     * Created on first access in initView, and it holds the interest selection that
     * applyInterestFilter later reads through selectedIds().
     */
    private val adapter by lazy { RoleInterestListAdapter() }
    /**
     * Stays null until the first pronoun change, and each request overwrites it, so later dismiss
     * calls target the newest helper.
     */
    private var loadingDialog: LoadingDialogHelper? = null

    companion object {
        fun newInstance(): RoleFilterDialog {
            return RoleFilterDialog()
        }
    }

    /** The loading dialog of the running request, if any. */
    fun progressOf(): LoadingDialogHelper? = loadingDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogRoleFilterBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            val windowParams = window.attributes
            windowParams.gravity = Gravity.BOTTOM
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The sheet is 92% of the screen height, so a 2000 px screen gives 1840 px.
            windowParams.height = (resources.displayMetrics.heightPixels * 0.92F).toInt()
            window.setWindowAnimations(R.style.animate_dialog)
            // The changed attributes are assigned back to the window so the new gravity and size
            // take effect.
            window.attributes = windowParams
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // 性别选中
        when (UserStore.getPronoun()) {
            // Stored pronoun 0, 1 and 2 select both, boy and girl; any other value leaves no
            // option selected.
            0 -> updateSelection(binding.bothLayout)
            1 -> updateSelection(binding.boyLayout)
            2 -> updateSelection(binding.girlLayout)
        }
        // 选中监听
        for (i in 0 until binding.pronounLayout.childCount) {
            // Every child of pronounLayout acts as an option, and updateSelection casts each one
            // to ConstraintLayout, so the children must be of that type.
            binding.pronounLayout.getChildAt(i).setOnClickListener { updateSelection(it) }
        }
        // 设置数据
        ChatConfigManager.interestList.observe(this) { list ->
            binding.loadingBar.visibility = View.GONE
            adapter.submitList(list)
        }
    }

    private fun updateSelection(selected: View) {
        for (i in 0 until binding.pronounLayout.childCount) {
            val container = binding.pronounLayout.getChildAt(i) as ConstraintLayout
            // Options are compared by view identity, so exactly one option ends up selected when
            // the clicked view is a child.
            setOptionSelected(container, container == selected)
        }
    }

    /**
     * Girl is checked first, and when no option is selected the result falls back to 2.
     */
    private fun currentSelectedType() = when {
        binding.girlLayout.isSelected -> 2
        binding.boyLayout.isSelected -> 1
        binding.bothLayout.isSelected -> 0
        else -> 2
    }

    private fun applyFilter(type: Int) {
        loadingDialog = LoadingDialogHelper.newInstance()
        loadingDialog?.show(childFragmentManager)

        val control = UpdatePronounParams()
        control.updatePronoun(type)
        // The work runs on the IO dispatcher, so the catch handler moves back to Main to dismiss
        // the loading dialog.
        lifecycleScope.launch(Dispatchers.IO) {
            // The server orders the list by the user's pronoun, so it is changed first.
            UserRepository.getInstance().updatePronoun(control)
                .catch { lifecycleScope.launch(Dispatchers.Main) { loadingDialog?.dismiss() } }
                .collect { requestUserRecommendList(type) }
        }
    }

    /**
     * 点击确认按钮
     */
    private fun onConfirmClick() {
        val lastType = UserStore.getPronoun()
        val type = currentSelectedType()
        // When the pronoun is unchanged, the network is skipped and only the existing list is
        // reordered.
        if (lastType == type) {
            applyInterestFilter()
        } else {
            applyFilter(type)
        }
    }

    /**
     * 切换性别
     */
    private suspend fun changePronouns(type: Int, response: ChatRoleResponse?) {
        UserStore.apply {
            // The pronoun is saved even when the response is null, and in that case the chat users
            // and role list are left untouched.
            savePronoun(type)
            response?.let {
                UserRoleListManager.saveRoleResponse(it)
                RoleAnimationManager.setQueue(it.chatList)
                RoleAnimationManager.prefetch(it.chatList)
                val options = getChatUsers().getUsers()
                // 加入默认选项
                if (options.find { item -> item.roleId == "30784561" } == null) {
                    options.add(UserRoleListManager.defaultUserInfo())
                }

                // Any exception in the two refresh passes is swallowed, and the options are still
                // posted afterwards.
                runCatching {
                    // 用 chatList 中的角色更新选项
                    options.forEach { option ->
                        if (option.roleId == "30784561") {
                            // The default entry reloads its role, while every other entry takes
                            // the first chatList role with the same roleId and has its unread
                            // count reset.
                            option.chatRole = UserRoleListManager.loadDefaultRole()
                        } else {
                            for (item in it.chatList) {
                                if (option.roleId == item.roleId) {
                                    option.unreadCount = 0
                                    option.chatRole = item
                                    break
                                }
                            }
                        }
                    }

                    // This reads the role list as it was before this response is posted below, and
                    // because the pass runs second, a match here overrides the role taken from
                    // chatList.
                    val list: ArrayList<RoleItem>? = UserRoleListManager.userRoleList.value
                    if (list != null) {
                        // 用推荐角色更新选项
                        options.forEach { option ->
                            for (item in list) {
                                if (option.roleId == item.roleId) {
                                    option.chatRole = item
                                    break
                                }
                            }
                        }
                    }
                }

                // postValue is used because this code runs on the IO dispatcher.
                UserRoleListManager.chatUserList.postValue(options)
                UserRoleListManager.userRoleList.postValue(it.chatList)
                // The 3000 ms wait happens only when a response exists, and the dialog stays open
                // until it ends.
                delay(3000)
            }
        }
        // Moves to Main because applyInterestFilter reads the adapter and sets LiveData values
        // directly.
        lifecycleScope.launch(Dispatchers.Main) {
            loadingDialog?.dismiss()
            applyInterestFilter()
        }
    }

    /**
     * 请求推荐角色列表
     */
    private suspend fun requestUserRecommendList(type: Int) {
        ChatRepository.provide().fetchRecommendRoleList()
            .catch {
                lifecycleScope.launch(Dispatchers.Main) { loadingDialog?.dismiss() }
            }
            .collect {
                // The filtered response may be null, in which case changePronouns only saves the
                // pronoun.
                val response = UserRoleListManager.filterNsfw(it)
                changePronouns(type, response)
            }
    }

    // 按选中的兴趣排序角色，匹配的排在前面
    private fun applyInterestFilter() {
        UserStore.apply {
            val list =
                getUserRoles().chatList
            if (list.isEmpty()) {
                // With no roles stored, the dialog closes without saving interests.
                dismissAllowingStateLoss()
                return
            }

            val interestIds = adapter.selectedIds()
            if (interestIds.isEmpty()) {
                // With no interests selected, the saved ids are cleared and the list is published
                // in its stored order.
                saveInterestIds("")
                UserRoleListManager.userRoleList.value = list
                dismissAllowingStateLoss()
                return
            }
            val personList = ArrayList<RoleItem>()  // 匹配的角色
            val otherList = ArrayList<RoleItem>()
            list.forEach {
                var match = false
                // A role matches if it has any selected interest; for example, selected [a, b] and
                // role interests [b, c] count as a match.
                for (interest in interestIds) { // list 角色兴趣
                    if (it.interests.contains(interest)) { // interestIds 要匹配的兴趣
                        match = true
                        break
                    }
                }
                if (match) {
                    personList.add(it)
                } else {
                    otherList.add(it)
                }
            }
            // The ids are saved as one comma-joined string, such as "3,7".
            val str = TextUtils.join(",", interestIds)
            saveInterestIds(str)
            // Each group is shuffled separately, so with 3 matches and 5 others the matches fill
            // positions 0 to 2 in random order and the others follow.
            Collections.shuffle(personList)
            Collections.shuffle(otherList)
            personList.addAll(otherList)
            // The value is set directly, which needs the main thread; both callers reach this
            // point on Main.
            UserRoleListManager.userRoleList.value = personList
        }

        dismissAllowingStateLoss()
    }

    private fun setOptionSelected(container: ConstraintLayout, selected: Boolean) {
        container.isSelected = selected
        // Relies on a fixed child layout: 0 is the background, 1 is a LinearLayout holding the
        // icon at 0 and the label at 1, and 2 is the radio indicator.
        val bgImage = container.getChildAt(0)
        val textLayout = container.getChildAt(1) as LinearLayout
        val radioButton = container.getChildAt(2)
        bgImage.isSelected = selected
        val imageView = (textLayout.getChildAt(0) as AppCompatImageView)
        imageView.imageTintList = ColorStateList.valueOf(
            if (selected) Color.parseColor("#FD3376")
            else Color.parseColor("#CFBBC1")
        )
        imageView.isSelected = selected
        textLayout.getChildAt(1).isSelected = selected
        // INVISIBLE keeps the indicator's space, so the option does not shift when its selection
        // changes.
        radioButton.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    private fun initView() {
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.saveButton.setOnClickListener { onConfirmClick() }
        binding.recyclerView.addItemDecoration(RoleSpacingDecoration())
        // 兴趣选中数量变化
        adapter.setOnSelectionChanged { count ->
            binding.tvInterestCount.text = "($count/5)"
        }
        binding.recyclerView.adapter = adapter
        // 已保存的兴趣
        val interests = UserStore.interestIds()
        binding.tvInterestCount.text = "(${interests.size}/5)"
        // Restores the saved interest ids into the adapter before the interest list arrives from
        // initData.
        adapter.setSelectedIds(interests)
    }

}
