package com.caldetec.chat.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.ActivityMainBinding
import com.caldetec.chat.page.ConversationChatActivity
import com.caldetec.chat.ui.main.fragment.HomeFragment
import com.caldetec.chat.ui.main.fragment.UserChatFragment
import com.caldetec.chat.ui.main.fragment.UserFragment
import com.caldetec.chat.ui.main.fragment.UserProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The main screen: a tab bar (home role cards, chats, profile, settings) over one fragment
 * container. A launch intent that names a role ("role_id", handed on by the splash and purchase
 * screens) opens that role's chat on top.
 */
class HomeActivity : BaseActivity() {

    lateinit var binding: ActivityMainBinding
        private set

    /** Index of the tab shown, -1 before the first selection. */
    var currentTab = -1
        private set

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        alive = true
        binding.tvHome.setOnClickListener(HomeTabClickListener(this))
        binding.tvInspiration.setOnClickListener(ChatsTabClickListener(this))
        binding.tvProfile.setOnClickListener(ProfileTabClickListener(this))
        binding.tvTool.setOnClickListener(SettingsTabClickListener(this))
        selectTab(savedInstanceState?.getInt(KEY_TAB, TAB_HOME) ?: TAB_HOME)
        checkIntent(intent)
        // The support chat's common questions, read from the store when it opens.
        ChatConfigManager.fetchAutoFaq()
    }

    /** The unread mark of the support chat, shown on the tabs, again whenever home comes back. */
    override fun onResume() {
        super.onResume()
        ChatConfigManager.getFeedbackUnread()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        checkIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, currentTab)
    }

    override fun onDestroy() {
        super.onDestroy()
        alive = false
    }

    /** Shows the tab's fragment (made once, then kept and hidden) and marks its tab. */
    fun selectTab(tab: Int) {
        if (tab == currentTab) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.fragments.forEach { if (it.tag?.startsWith(TAG_PREFIX) == true) transaction.hide(it) }
        val tag = TAG_PREFIX + tab
        val shown = fm.findFragmentByTag(tag)
        if (shown == null) {
            transaction.add(binding.fmHome.id, createTab(tab), tag)
        } else {
            transaction.show(shown)
        }
        transaction.commitNowAllowingStateLoss()
        currentTab = tab
        val tabs = listOf(binding.tvHome, binding.tvInspiration, binding.tvProfile, binding.tvTool)
        val markers = listOf(binding.viewHome, binding.viewInspiration, binding.viewProfile, binding.viewTool)
        tabs.forEachIndexed { i, view -> view.isSelected = i == tab }
        markers.forEachIndexed { i, view -> view.visibility = if (i == tab) View.VISIBLE else View.INVISIBLE }
    }

    private fun createTab(tab: Int): Fragment = when (tab) {
        TAB_CHATS -> UserChatFragment.newInstance()
        TAB_PROFILE -> UserProfileFragment.newInstance()
        TAB_SETTINGS -> UserFragment()
        else -> HomeFragment.newInstance()
    }

    /**
     * Opens the chat of the role the launch intent names. The id is taken off the intent so a
     * recreated screen does not open it again; an id of no known role leaves the home screen.
     */
    private fun checkIntent(intent: Intent?) {
        val roleId = intent?.getStringExtra(EXTRA_ROLE_ID).orEmpty()
        if (roleId.isEmpty()) return
        intent?.removeExtra(EXTRA_ROLE_ID)
        lifecycleScope.launch {
            val role = withContext(Dispatchers.IO) {
                UserRoleListManager.findChatRole(roleId) ?: UserRoleListManager.findUserRole(roleId)
            } ?: return@launch
            binding.root.post(OpenIntentRoleRunnable(this@HomeActivity, role))
        }
    }

    companion object {
        const val TAB_HOME = 0
        const val TAB_CHATS = 1
        const val TAB_PROFILE = 2
        const val TAB_SETTINGS = 3
        const val EXTRA_ROLE_ID = "role_id"
        private const val KEY_TAB = "home_tab"
        private const val TAG_PREFIX = "home_tab_"

        /** True from the creation of a home screen until its destruction. */
        private var alive = false

        /** Chats opened while the purchase screen came from the guide. */
        private var guideChatCount = 0

        /** Chats opened with custom roles. */
        private var customRoleChatCount = 0

        /** Role videos viewed. */
        private var videoViewCount = 0

        /** Role photo pages shown. */
        var launchCounter = 0

        fun isAlive(): Boolean = alive

        fun guideChatCount(): Int = guideChatCount

        fun setGuideChatCount(count: Int) {
            guideChatCount = count
        }

        fun customRoleChatCount(): Int = customRoleChatCount

        fun setCustomRoleChatCount(count: Int) {
            customRoleChatCount = count
        }

        fun videoViewCount(): Int = videoViewCount

        fun setVideoViewCount(count: Int) {
            videoViewCount = count
        }

        /** Opens the home screen, bringing an existing one to the front. */
        fun start(context: Context) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        // Tab clicks, forwarded by the click listeners of the tab bar.
        @JvmStatic
        fun onHomeTabClick(activity: HomeActivity, view: View?) = activity.selectTab(TAB_HOME)

        @JvmStatic
        fun onChatsTabClick(activity: HomeActivity, view: View?) = activity.selectTab(TAB_CHATS)

        @JvmStatic
        fun onProfileTabClick(activity: HomeActivity, view: View?) = activity.selectTab(TAB_PROFILE)

        @JvmStatic
        fun onSettingsTabClick(activity: HomeActivity, view: View?) = activity.selectTab(TAB_SETTINGS)

        /** The role of the launch intent, posted by checkIntent through OpenIntentRoleRunnable. */
        @JvmStatic
        fun openIntentRole(activity: HomeActivity, roleItem: RoleItem) {
            if (activity.isFinishing || activity.isDestroyed) return
            ConversationChatActivity.start(activity, roleItem, false, "Home")
        }
    }
}
