/*
 * Builds the user tab: a profile header with nickname, avatar, user ID and VIP badge, plus a
 * settings list whose rows open screens, dialogs, the store page or toggle stored preferences.
 * initView wires the list and header once, then observes VIP state, unread feedback count and
 * login state so those parts redraw when the shared values change. The profile is read again on
 * every resume. Taps on list rows are routed by matching each row's title against the same string
 * resources used when the list was built. The cache size row is filled in asynchronously after the
 * adapter is attached.
 */
package com.caldetec.chat.ui.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import BasalSuffixGrandson.SettingItem
import JalvaFen.EventTracker
import LazyPointsResolved.MarketUtil
import WantsReleaseServices.UserStore
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.base.util.ThemeUtil
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.RoleAnimationManager
import com.caldetec.chat.databinding.FragmentTabUserBinding
import com.caldetec.chat.page.AccountDetailActivity
import com.caldetec.chat.page.ChangeAppIconActivity
import com.caldetec.chat.page.FeedbackActivity
import com.caldetec.chat.page.UserProfileActivity
import com.caldetec.chat.ui.adapter.SettingListAdapter
import com.caldetec.chat.ui.browser.BrowserActivity
import com.caldetec.chat.ui.dialog.ClearCacheDialog
import com.caldetec.chat.ui.dialog.CommonAlertDialogBuilder
import com.caldetec.chat.ui.dialog.LanguageSelectDialog
import com.caldetec.chat.ui.dialog.PronounSelectDialog
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.FileSizeFormatter
import com.caldetec.chat.util.DeviceChecks
import com.caldetec.chat.util.ViewUtils as ViewUtil
import com.mimico.chat.apk.R
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserFragment : BaseFragment(R.layout.fragment_tab_user) {

    companion object {
    }

    /**
     * Bound with CreateMethod.BIND against the layout passed to BaseFragment, so it is only usable
     * while the fragment's view exists.
     */
    private val binding: FragmentTabUserBinding by viewBinding(CreateMethod.BIND)

    /**
     * Lazy so the same adapter instance is shared by setupViews, the observers and the cache size
     * callback.
     */
    private val adapter by lazy { SettingListAdapter() }

    /**
     * setupViews must run before observeData, because the observers call into the adapter and
     * expect its data to be set already.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ViewUtil.setViewsEnabled(binding.scrollView, true)
        EventTracker.track("ud_mine_page_show", "10_show_page")
        setupViews()
        refreshProfile()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads nickname and avatar so edits made in other screens appear when returning to this
        // tab.
        refreshProfile()
    }

    private fun observeData() {
        // The emitted value is ignored; the badge visibility is always recomputed from isVip().
        VipInfoManager.instance.vipState.observe(this) {
            binding.vipEntry.visibility = if (VipInfoManager.instance.isVip()) View.VISIBLE else View.GONE
        }

        ChatConfigManager.unreadFeedbackCount.observe(this) {
            // Any change to the unread count, including the reset to 0 from the contact row, is
            // pushed into the adapter here.
            adapter.updateMode(it, BaseApplication.appContext)
        }

        ChatConfigManager.loginState.observe(this) {
            setUserId()
        }
    }

    /**
     * A null user or an empty uid both clear the label; otherwise it shows the uid after an "ID:"
     * prefix.
     */
    private fun setUserId() {
        val user = BaseAuthManager.user()
        if (user?.uid?.isNotEmpty() == true) {
            binding.userIdText.text = "ID:${user.uid}"
        } else {
            binding.userIdText.text = ""
        }
    }

    private fun refreshProfile() {
        // Requested on every call, so each resume triggers a fresh preference fetch.
        ChatConfigManager.fetchUserPreference()
        binding.nicknameText.setText(UserStore.nickname)

        val avatarUrl = UserStore.getAvatar()
        // An empty URL shows the default icon directly; a non-empty one is loaded through Glide
        // with a circle crop, and the same icon is shown while loading.
        if (avatarUrl.isNotEmpty()) {
            Glide.with(binding.avatarImage).asDrawable().load(avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.chat_ic_me_11)
                .into(binding.avatarImage)
        } else {
            binding.avatarImage.setImageResource(R.mipmap.chat_ic_me_11)
        }
    }

    private fun setupViews() {
        // Set here and again in refreshProfile, which initView calls right after this method.
        binding.nicknameText.text = UserStore.nickname

        binding.vipEntry.visibility = if (VipInfoManager.instance.isVip()) View.VISIBLE else View.GONE

        setUserId()

        // Click Listeners
        binding.profileLayout.setOnClickListener {
            openProfile()
        }

        binding.resetPrivacyLayout.setOnClickListener {
            // The clicked view is passed on so the fast-click guard can throttle repeated taps.
            showResetPrivacyDialog(it)
        }

        binding.settingsList.apply {
            // Change animations are off and add duration is 0, so rows updated in place (cache
            // size, translate, unread count) change without fade or slide effects.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
                addDuration = 0
            }
        }

        // Rows are told apart only by title text, so every branch must use the exact string
        // resource used in buildSettingItems; a title matching no branch does nothing, and if two
        // rows shared a title, both would run the first matching branch.
        adapter.setOnItemClickListener { item ->
            when (item.title) {
                getString(R.string.setting_app_logo) -> {
                    activity?.let {
                        ChangeAppIconActivity.start(it)
                    }
                }

                getString(R.string.setting_account) -> {
                    activity?.let {
                        EventTracker.track("ud_mine_page_click_account", "20_click_sign_account")
                        AccountDetailActivity.start(it)
                    }
                }

                getString(R.string.setting_pronouns) -> {
                    PronounSelectDialog.newInstance().apply {
                        // Each dialog is added to the child fragment manager with its toString()
                        // as the tag, so every tap adds a new instance.
                        this@UserFragment.childFragmentManager.beginTransaction().add(this, this.toString()).commit()
                    }
                }

                getString(R.string.dark_model) -> {
                    EventTracker.track("ud_mine_page_click_dark_mode", "90_click_dark_mode")

                    // Flips the stored flag and applies the matching night mode, for example
                    // stored true becomes false and MODE_NIGHT_NO.
                    if (UserStore.darkMode) {
                        UserStore.darkMode = false
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    } else {
                        UserStore.darkMode = true
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                    ThemeUtil.notifyThemeChanged(true)
                    activity?.let {
                        val intent = Intent(it, HomeActivity::class.java)
                        // NEW_TASK with CLEAR_TASK replaces the whole task with a fresh
                        // HomeActivity, and finishing the current activity makes every screen
                        // rebuild under the new theme.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        it.startActivity(intent)
                        it.finish()
                    }
                }

                getString(R.string.setting_translate) -> {
                    EventTracker.track("ud_mine_page_click_translation", "93_click_translation")
                    // The stored flag is flipped before the adapter is asked to redraw, so the row
                    // reads the new value.
                    UserStore.translationEnabled = !UserStore.translationEnabled
                    activity?.let {
                        adapter.toggleTranslate(it)
                    }
                }

                getString(R.string.setting_language) -> {
                    LanguageSelectDialog.newInstance().apply {
                        this@UserFragment.childFragmentManager.beginTransaction().add(this, this.toString()).commit()
                    }
                }

                getString(R.string.setting_privacy) -> {
                    activity?.let {
                        EventTracker.track("ud_mine_page_click_policy", "40_click_policy")
                        BrowserActivity.start(it,
                            "https://chat.service.example/static/app/privacy-policy.html",
                            getString(R.string.main_privacy_policy))
                    }
                }

                getString(R.string.setting_term) -> {
                    activity?.let {
                        EventTracker.track("ud_mine_page_click_terms", "40_click_terms")
                        BrowserActivity.start(it,
                            "https://chat.service.example/static/app/terms_of_use.html",
                            getString(R.string.main_terms_of_user))
                    }
                }

                getString(R.string.setting_contact_us) -> {
                    activity?.let {
                        EventTracker.track("ud_mine_page_click_contact", "40_click_contact")
                        // Setting the count to 0 fires the unreadFeedbackCount observer, which
                        // updates the row before the feedback screen opens.
                        ChatConfigManager.unreadFeedbackCount.value = 0
                        FeedbackActivity.start(it)
                    }
                }

                getString(R.string.setting_rate_us) -> {
                    EventTracker.track("ud_mine_page_click_rate", "40_click_rate")
                    MarketUtil.openMarket(BaseApplication.appContext, "com.mimico.chat.apk")
                }
                getString(R.string.setting_notification) -> {
                    activity?.let {
                        EventTracker.track("ud_mine_page_click_notification", "40_click_notification")
                        DeviceChecks.openNotificationSettings(it)
                    }
                }
                getString(R.string.clear_cache) -> {
                    EventTracker.track("ud_mine_page_click_clear_cache", "91_click_clear_cache")
                    activity?.let {
                        ClearCacheDialog.newInstance().apply {
                            // After the dialog reports cleaning, the size is measured again so the
                            // row shows the reduced total.
                            setOnCleanListener { checkCacheSize() }
                            this@UserFragment.childFragmentManager.beginTransaction().add(this, this.toString()).commit()
                        }
                    }
                }
                getString(R.string.setting_version) -> {
                    activity?.let {
                        MarketUtil.openMarket(BaseApplication.appContext, "com.mimico.chat.apk")
                    }
                }
            }
        }

        // Data and adapter are attached before checkCacheSize, so the later setCacheSize call
        // finds its row in place.
        val data = buildSettingItems()
        adapter.setData(data)
        binding.settingsList.adapter = adapter

        checkCacheSize()
    }

    /**
     * Returns List<Any> because a plain "line" String sits between the two groups of SettingItem
     * rows.
     */
    private fun buildSettingItems(): List<Any> {
        return buildList {
            add(SettingItem(R.drawable.chat_ic_me_11, getString(R.string.setting_app_logo)))

            add(SettingItem(R.mipmap.chat_ic_me_3, getString(R.string.setting_account), getString(R.string.setting_sync_across_devices)))

            add(SettingItem(R.mipmap.chat_ic_me_4, getString(R.string.setting_pronouns)))
            add(SettingItem(R.mipmap.chat_ic_me_5, getString(R.string.setting_language)))

            add(SettingItem(R.mipmap.chat_ic_me_translate_light, getString(R.string.setting_translate)))
            add(SettingItem(R.mipmap.chat_ic_me_6, getString(R.string.dark_model)))
            add(SettingItem(R.mipmap.chat_ic_me_2, getString(R.string.setting_notification)))
            add(SettingItem(R.mipmap.chat_ic_me_cache_light, getString(R.string.clear_cache)))

            add("line")

            add(SettingItem(R.mipmap.chat_ic_me_7, getString(R.string.setting_contact_us)))
            add(SettingItem(R.mipmap.chat_ic_me_1, getString(R.string.setting_rate_us)))
            add(SettingItem(R.mipmap.chat_ic_me_8, getString(R.string.setting_privacy)))
            add(SettingItem(R.mipmap.chat_ic_me_9, getString(R.string.setting_term)))

            // The version row carries a fixed text as its third argument, shown next to the title.
            add(SettingItem(R.mipmap.chat_ic_me_10, getString(R.string.setting_version), "2.4.74"))
        }
    }

    private fun openProfile() {
        EventTracker.track("ud_mine_page_click_profile", "92_click_profile")
        activity?.let {
            UserProfileActivity.start(it)
        }
    }

    private fun checkCacheSize() {
        // File sizes are read on the IO dispatcher to keep disk access off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // 1. 获取缓存大小
            val imageCacheSize = RoleAnimationManager.getImageCacheSize() + RoleAnimationManager.getVideoCacheSize()

            // 2. 获取数据库大小
            val dbSize = BaseApplication.appContext.getDatabasePath("chat_database").length()

            // For example, 3 MB of images and videos plus a 1 MB database gives 4 MB, which is
            // passed to the formatter.
            val totalSize = imageCacheSize + dbSize

            // Switches back to the main thread for the adapter update; the activity check skips
            // the update if the fragment has been detached meanwhile.
            lifecycleScope.launch(Dispatchers.Main) {
                activity?.let {
                    adapter.setCacheSize(FileSizeFormatter.format(totalSize), it)
                }
            }
        }
    }

    private fun showResetPrivacyDialog(view: View) {
        // A tap arriving too soon after the previous one on the same view returns early without
        // building a dialog.
        if (ViewUtil.isFastClick(view)) {
            return
        }
        context?.let { ctx ->
            CommonAlertDialogBuilder(ctx)
                .setDescription(getString(R.string.privacy_reset_tip))
                .setPositiveButton(getString(R.string.confirm_reset)) {
                    onPrivacyResetConfirmed()
                }
                .setNegativeButton(getString(R.string.cancel)) {}
                .build()
        }
    }

    private fun onPrivacyResetConfirmed() {
    }
}
