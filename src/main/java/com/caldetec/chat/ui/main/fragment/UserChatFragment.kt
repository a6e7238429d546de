/*
 * Shows the chat list screen: a grid of recommended roles above the list of existing chats, plus
 * feedback, VIP and create-role entries. initView first wires the click handlers, then registers
 * LiveData observers on UserRoleListManager, VipInfoManager and ChatConfigManager, all tied to the
 * view lifecycle. The grid shows the custom roles when any exist. Otherwise it shows the general
 * role list with roles that already have a chat removed, and refreshRecommendVisibility repeats
 * that filtering whenever either list changes. VIP-only roles send non-VIP users to
 * RewardUtil.unlockRole instead of a conversation, and onResume can play a one-time swipe nudge on
 * a chat row.
 */
package com.caldetec.chat.ui.main.fragment

import BasalSuffixGrandson.ChatUserInfo
import JalvaFen.EventTracker
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.FragmentUserChatBinding
import com.caldetec.chat.page.ConversationChatActivity
import com.caldetec.chat.page.CustomRoleActivity
import com.caldetec.chat.page.FeedbackActivity
import com.caldetec.chat.ui.adapter.ChatUserListAdapter
import com.caldetec.chat.ui.adapter.RecommendUserListAdapter
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.RewardUtil
import com.caldetec.chat.util.ClickUtils
import com.caldetec.chat.util.setTextBold
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserChatFragment : BaseFragment(R.layout.fragment_user_chat) {

    companion object {
        fun newInstance(): UserChatFragment {
            return UserChatFragment()
        }
    }

    private val binding by viewBinding(FragmentUserChatBinding::class.java, CreateMethod.BIND)
    private val recommendAdapter: RecommendUserListAdapter by lazy {
        RecommendUserListAdapter()
    }
    private val chatUserAdapter: ChatUserListAdapter by lazy {
        ChatUserListAdapter()
    }
    /**
     * Set by showChatGuide, so the nudge runs at most once per fragment instance; it is a plain
     * field and is not kept in the saved state.
     */
    private var hasShownGuide = false


    override fun initView(savedInstanceState: Bundle?) {
        binding.tvTitle.setTextBold(true)
        EventTracker.onEvent("ud_chat_list_show", "10_show_page")

        setupListeners()
        observeData()
    }

    private fun setupListeners() {
        // 1. 点击事件绑定
        binding.feedbackEntry.setOnClickListener { onFeedbackClick() }
        binding.vipEntry.setOnClickListener { onVipClick(it) }
        binding.createRoleEntry.setOnClickListener { onCreateRoleClick() }

        // 2. 配置推荐列表
        binding.recommendList.addItemDecoration(RecommendDecoration())
        // A VIP-only role tapped by a non-VIP user goes to the unlock flow, whose callback redraws
        // the grid so the unlocked role's look updates. Any other tap logs an event and opens the
        // conversation with entrance "Recommend".
        recommendAdapter.onItemClick = { role ->
            activity?.let { act ->
                if (role.isVip && !VipInfoManager.getInstance().isVip()) {
                    activity?.let {
                        RewardUtil.unlockRole(role, it, fromSource = "recommend") {
                            recommendAdapter.notifyDataSetChanged()
                        }
                    }
                } else {
                    EventTracker.onEvent("ud_chat_list_click_recommend", "20_click_recommend")
                    ConversationChatActivity.start(act, role, entrance = "Recommend")
                }
            }
        }
        binding.recommendList.adapter = recommendAdapter

        // 3. 配置聊天列表
        chatUserAdapter.onItemClick = { chatUserInfo ->
            EventTracker.onEvent("ud_chat_list_click_list", "30_click_chat")
            var role = chatUserInfo.chatRole
            if (role == null) {
                // A chat entry without a role object is resolved by roleId, checking chat roles
                // before user roles; if both lookups return null the tap does nothing.
                role = UserRoleListManager.findChatRole(chatUserInfo.roleId) ?: UserRoleListManager.findUserRole(chatUserInfo.roleId)
            }
            role?.let { clickRole ->
                if (clickRole.isVip && !VipInfoManager.getInstance().isVip()) {
                    activity?.let {
                        RewardUtil.unlockRole(clickRole, it, true, "home") {
                        }
                    }
                } else {
                    activity?.let { ConversationChatActivity.start(it, clickRole, entrance = "List") }
                }
            }
        }

        chatUserAdapter.onItemLongClick = { }

        // Deletion needs confirmation: only the positive button calls deleteUser, and cancel just
        // dismisses the dialog.
        chatUserAdapter.onDeleteClick = { chatUserInfo ->
            EventTracker.onEvent("ud_chat_list_del_chat", "31_del_chat")
            activity?.let { activity ->
                AlertDialog.Builder(activity)
                    .setMessage(getString(R.string.delete_tip))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .setPositiveButton(getString(R.string.delete)) { _, _ ->
                        deleteUser(chatUserInfo)
                    }.create().show()
            }
        }
        binding.chatList.addItemDecoration(ChatDecoration())
        binding.chatList.adapter = chatUserAdapter
    }

    private fun observeData() {

        val userRoleListManager = UserRoleListManager

        // Recommended roles are only shown while there are no custom roles
        userRoleListManager.userRoleList.observe(viewLifecycleOwner) { roleList ->
            if (!UserRoleListManager.customRoleList.value.isNullOrEmpty()) {
                // Returning here keeps the general list from overwriting custom roles that are
                // already on screen.
                return@observe
            }
            onRecommendUpdated(roleList)
        }

        // Custom roles replace the recommended ones; an empty list falls back to them
        userRoleListManager.customRoleList.observe(viewLifecycleOwner) { roleList ->
            if (roleList.isEmpty()) {
                // If the general list has not loaded yet (null), the grid is left unchanged.
                UserRoleListManager.userRoleList.value?.let { onRecommendUpdated(it) }
                return@observe
            }
            onRecommendUpdated(roleList)
        }

        userRoleListManager.chatUserList.observe(viewLifecycleOwner) { chatUserList ->
            val list = arrayListOf<ChatUserInfo>()
            // Only entries that carry a chatRole are listed, so an entry that could be resolved
            // only by roleId lookup on tap never appears here.
            chatUserList.forEach {
                if (it.chatRole != null) {
                    list.add(it)
                }
            }
            chatUserAdapter.setItems(list)
        }

        // A separate observer on the same LiveData re-filters the recommended grid each time the
        // chat list changes.
        userRoleListManager.chatUserList.observe(viewLifecycleOwner) {
            refreshRecommendVisibility()
        }

        // On becoming VIP, the grid is redrawn and the VIP status is checked with the server on
        // the IO dispatcher. The VIP entry is hidden for as long as the user is VIP.
        VipInfoManager.getInstance().vipState.observe(viewLifecycleOwner) { isVip ->
            if (isVip) {
                recommendAdapter.notifyDataSetChanged()
                lifecycleScope.launch(Dispatchers.IO) {
                    VipInfoManager.getInstance().checkVipOnServer(requireContext())
                }
            }
            binding.vipEntry.isVisible = !isVip
        }

        // A positive count shows the entry with its badge, while zero or less hides the whole
        // feedback entry.
        ChatConfigManager.unreadFeedbackCount.observe(viewLifecycleOwner) {
            if (it > 0) {
                showUnreadCount(it)
            } else {
                hideEntries()
            }
        }
    }

    private fun deleteUser(userInfo: ChatUserInfo) {
        // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
        // before it finishes.
        lifecycleScope.launch {
            UserRoleListManager.removeUserRole(userInfo.roleId)
        }
    }

    private fun onRecommendUpdated(roleList: java.util.ArrayList<RoleItem>) {
        // Copies the list so that the filtering below changes only the adapter's items and not the
        // list held by the LiveData.
        var list = arrayListOf<RoleItem>().apply { addAll(roleList) }
        recommendAdapter.setItems(list)
        refreshRecommendVisibility()
    }

    private fun refreshRecommendVisibility() {
        val userRoleListManager = UserRoleListManager
        val customRoles = userRoleListManager.customRoleList.value
        if (customRoles.isNullOrEmpty()) {
            // If the chat list has not loaded yet, the grid keeps its unfiltered items and its
            // visibility is left as it was.
            val chatUsers = userRoleListManager.chatUserList.value ?: return
            // Filters the adapter's current items, so repeated calls can only remove roles.
            // Example: grid A,B,C with a chat for B becomes A,C. Removed roles come back only when
            // onRecommendUpdated supplies a fresh list.
            val roles = recommendAdapter.getItems()
            var list = arrayListOf<RoleItem>()
            // Drop recommended roles that already have a chat
            roles.forEach { role ->
                val findRole = chatUsers.find { it.roleId == role.roleId }
                if (findRole == null) {
                    list.add(role)
                }
            }
            recommendAdapter.setItems(list)
            binding.recommendList.isVisible = list.isNotEmpty()
        } else {
            // Custom roles are shown unfiltered, and the grid stays visible.
            binding.recommendList.isVisible = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasShownGuide) {
            val activityName: String = BaseActivity.currentPageName()
            // The nudge is attempted only when the page name reported by BaseActivity matches
            // ConversationChatActivity's simple class name.
            if (
                activityName != ConversationChatActivity::class.java.getSimpleName()
            ) {
                return
            }
            showChatGuide()
        }
    }

    private fun onFeedbackClick() {
        activity?.let {
            // Opening feedback resets the unread count, and the count observer then hides the
            // entry.
            ChatConfigManager.unreadFeedbackCount.postValue(0)
            FeedbackActivity.start(it)
        }
    }

    private fun onCreateRoleClick() {
        activity?.let { activity ->
            val roleList = UserRoleListManager.customRoleList.value
            // Custom roles are capped at 10; a null list counts as zero.
            if ((roleList?.size ?: 0) >= 10) {
                ToastHelper.show(getString(R.string.custom_roles_count_limit))
                return
            }
            CustomRoleActivity.start(activity)
        }
    }

    private fun onVipClick(view: View) {
        // Ignores repeated taps that ClickUtils treats as too fast.
        if (ClickUtils.isFastClick(view)) {
            return
        }
        activity?.let {
            PurchaseActivity.start(
                it, "chat_list", ""
            )
        }
    }

    private fun showUnreadCount(count: Int) {
        binding.feedbackEntry.visibility = View.VISIBLE
        binding.tvCount.visibility = if (count <= 0) View.GONE else View.VISIBLE
        binding.tvCount.text = count.toString()
    }

    private fun hideEntries() {
        binding.feedbackEntry.visibility = View.GONE
        binding.tvCount.visibility = View.GONE
    }

    private fun showChatGuide() {
        hasShownGuide = true
        // The flag is set before this check, so a missing layout manager still uses up the
        // one-time nudge.
        val layoutManager = binding.chatList.layoutManager ?: return

        if (layoutManager is LinearLayoutManager) {
            // If no item is fully visible, the position is RecyclerView.NO_POSITION,
            // findViewByPosition returns null, and no animation runs.
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            val view = layoutManager.findViewByPosition(position)
            if (view != null) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Nudge the first fully visible chat item as a guide
                    view.animate().translationX(-view.width / 4f).withEndAction {
                        view.animate().translationX(0f).start()
                    }.start()
                }
            }
        }
    }

    // Item spacing for the recommend and chat lists
    class RecommendDecoration : RecyclerView.ItemDecoration() {
        /**
         * Converts 16dp to pixels using the system display density. At density 2.75 this gives
         * 44px.
         */
        private val mHorizontalSpace = (16F * Resources.getSystem().displayMetrics.density).toInt()
        private val mVerticalSpace = (16F * Resources.getSystem().displayMetrics.density).toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Without an adapter, no offsets are applied.
            parent.adapter ?: return
            val columnCount = 2
            // Assumes two columns, so positions 0 and 1 get no top space, and position 2 onward
            // gets 16dp above. Every item gets 16dp on both sides.
            val isFirstRow = position < columnCount
            outRect.left = mHorizontalSpace
            outRect.right = mHorizontalSpace
            outRect.top = if (isFirstRow) 0 else mVerticalSpace
        }
    }

    class ChatDecoration : RecyclerView.ItemDecoration() {
        private val mVerticalSpace = (12F * Resources.getSystem().displayMetrics.density).toInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Without an adapter, no offsets are applied.
            val itemCount = parent.adapter?.itemCount ?: return
            val isFirstRow = position == 0
            // Rows are separated by 12dp above each row except the first, and only the last row
            // gets 12dp below. With 5 items, positions 1 to 4 get top space and position 4 also
            // gets bottom space.
            val isLastRow = position == itemCount - 1
            outRect.top = if (isFirstRow) 0 else mVerticalSpace
            outRect.bottom = if (isLastRow) mVerticalSpace else 0
        }
    }
}
