/*
 * Builds the profile and settings screen. onCreateView inflates the binding. onViewCreated
 * attaches the click and switch handlers, fills the rows from UserStore, BaseAuthManager,
 * LanguageManager and ChannelConfig, and starts observing VIP state. onResume repaints only the
 * account, name, gender, pronoun and avatar rows, since other screens can change those. Dialogs
 * are added to the child fragment manager and report back through callbacks that repaint just
 * their own rows. The cache size is measured on an IO coroutine and written on the main thread.
 * Most helpers read the shared binding, so none of them may run before onCreateView.
 */
package com.caldetec.chat.ui.main.fragment

import BasalSuffixGrandson.AvatarResource

import JalvaFen.EventTracker

import LazyPointsResolved.MarketUtil as AppMarket

import CyriDex.ChannelConfig

import WantsReleaseServices.UserStore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope

import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.base.util.LanguageManager
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.RoleAnimationManager
import com.caldetec.chat.databinding.FragmentUserProfileBinding
import com.caldetec.chat.model.Gender
import com.caldetec.chat.page.AccountDetailActivity
import com.caldetec.chat.page.ChangeAppIconActivity
import com.caldetec.chat.page.FeedbackActivity
import com.caldetec.chat.page.UserNameEditActivity
import com.caldetec.chat.page.common.LoginActivity
import com.caldetec.chat.ui.browser.BrowserActivity
import com.caldetec.chat.ui.dialog.AppRateDialog
import com.caldetec.chat.ui.dialog.ClearCacheDialog
import com.caldetec.chat.ui.dialog.LanguageSelectDialog
import com.caldetec.chat.ui.dialog.PronounSelectDialog
import com.caldetec.chat.ui.dialog.UserGenderSelectDialog
import com.caldetec.chat.ui.main.FaqActivity
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.FileSizeFormatter
import com.caldetec.chat.util.ViewUtils
import com.mimico.chat.apk.R
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.networklibrary.common.util.NetworkUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Profile and settings screen. Each row either opens another screen or dialog or writes straight
 * to UserStore.
 */
class UserProfileFragment : BaseFragment() {

    companion object {
        fun newInstance() = UserProfileFragment()
    }

    /**
     * Set in onCreateView. Every helper that writes text or visibility reads it, so those helpers
     * must run only after the view is inflated.
     */
    private lateinit var binding: FragmentUserProfileBinding

    /**
     * Adds the clear-cache dialog with its own toString as the tag. When the dialog reports a
     * clean, the cache size row is measured again. commitAllowingStateLoss lets the add go through
     * even after state was saved, but then the dialog is not restored with the fragment.
     */
    private fun showClearCacheDialog() {
        val dialog = ClearCacheDialog.newInstance()
        dialog.setOnCleanListener {
            updateCacheSize()
        }
        val ft = childFragmentManager.beginTransaction()
        ft.add(dialog, dialog.toString())
        ft.commitAllowingStateLoss()
    }

    /**
     * A user counts as signed in only when BaseAuthManager returns one with a non-empty uid. In
     * that case each linked account's nickname names the row, falling back to the provider word
     * when the nickname is empty. If both accounts are present the second assignment wins, and if
     * neither is, the row keeps its earlier text. Otherwise the visitor string is shown and the
     * uid row is hidden.
     */
    private fun refreshAccountInfo() {
        val user = BaseAuthManager.user()
        if (user != null && user.uid.isNotEmpty()) {
            UserStore.getLoginInfo().let {
                it.google?.let { account ->
                    binding.tvAccountName.text = account.nickname.ifEmpty { "Google" }
                }
                it.facebook?.let { account ->
                    binding.tvAccountName.text = account.nickname.ifEmpty { "Facebook" }
                }
            }
            binding.tvUid.text = user.uid
            binding.uidLayout.visibility = View.VISIBLE
        } else {
            binding.tvAccountName.text = binding.tvAccountName.context.getString(R.string.account_visitor)
            binding.tvUid.text = ""
            binding.uidLayout.visibility = View.GONE
        }
    }

    /**
     * Users who are not VIP are sent to the purchase screen with source auto_say_hi, and the
     * stored setting stays as it is. VIP users flip the stored flag and the switch is set to
     * match, so the switch only mirrors UserStore and never drives it.
     */
    private fun toggleAutoSayHi() {
        if (!VipInfoManager.getInstance().isVip()) {
            activity?.let { act ->
                PurchaseActivity.start(act, "auto_say_hi", "")
            }
        } else {
            val newValue = !UserStore.autoSayHi
            UserStore.autoSayHi = newValue
            binding.autoHelloSwitch.isChecked = newValue
        }
    }

    /**
     * The pronoun dialog's callback reuses updateGenderText, which repaints the name, gender and
     * pronoun rows together.
     */
    private fun showPronounsDialog() {
        val dialog = PronounSelectDialog.newInstance()
        dialog.setCallback {
            updateGenderText()
        }
        val ft = childFragmentManager.beginTransaction()
        ft.add(dialog, dialog.toString())
        ft.commitAllowingStateLoss()
    }

    /**
     * Maps the stored language code to its label string. For example, zh-Hans picks
     * language_cn_pre and fr picks language_fr_pre. Any code not listed gives an empty label, and
     * only the two Chinese entries carry a script suffix, so codes must match these forms exactly.
     */
    private fun updateLanguageText() {
        val currentLangCode = LanguageManager.getLanguageCode()
        binding.tvLanguage.text = when (currentLangCode) {
            "en" -> binding.tvLanguage.context.getString(R.string.language_en_pre)
            "ar" -> binding.tvLanguage.context.getString(R.string.language_ar_pre)
            "da" -> binding.tvLanguage.context.getString(R.string.language_da_pre)
            "de" -> binding.tvLanguage.context.getString(R.string.language_de_pre)
            "es" -> binding.tvLanguage.context.getString(R.string.language_es_pre)
            "fa" -> binding.tvLanguage.context.getString(R.string.language_fa_pre)
            "fr" -> binding.tvLanguage.context.getString(R.string.language_fr_pre)
            "hi" -> binding.tvLanguage.context.getString(R.string.language_hi_pre)
            "it" -> binding.tvLanguage.context.getString(R.string.language_it_pre)
            "ja" -> binding.tvLanguage.context.getString(R.string.language_ja_pre)
            "ko" -> binding.tvLanguage.context.getString(R.string.language_ko_pre)
            "ms" -> binding.tvLanguage.context.getString(R.string.language_ms_pre)
            "nb" -> binding.tvLanguage.context.getString(R.string.language_nb_pre)
            "nl" -> binding.tvLanguage.context.getString(R.string.language_nl_pre)
            "pl" -> binding.tvLanguage.context.getString(R.string.language_pl_pre)
            "pt" -> binding.tvLanguage.context.getString(R.string.language_pt_pre)
            "ro" -> binding.tvLanguage.context.getString(R.string.language_ro_pre)
            "ru" -> binding.tvLanguage.context.getString(R.string.language_ru_pre)
            "sv" -> binding.tvLanguage.context.getString(R.string.language_sv_pre)
            "th" -> binding.tvLanguage.context.getString(R.string.language_th_pre)
            "tr" -> binding.tvLanguage.context.getString(R.string.language_tr_pre)
            "zh-Hans" -> binding.tvLanguage.context.getString(R.string.language_cn_pre)
            "zh-Hant" -> binding.tvLanguage.context.getString(R.string.language_tw_pre)
            else -> ""
        }
    }

    /**
     * No callback is set here, so the language label is refreshed only when updateUi runs again.
     */
    private fun showLanguageDialog() {
        val languageSelectDialog = LanguageSelectDialog.newInstance()
        val ft = childFragmentManager.beginTransaction()
        ft.add(languageSelectDialog, languageSelectDialog.toString())
        ft.commitAllowingStateLoss()
    }

    /**
     * Shows the stored nickname, then the labels for the stored gender and pronoun, each compared
     * against Gender values. A value matching none of FEMALE, MALE or NONBINARY leaves that label
     * with whatever text it had before.
     */
    private fun updateGenderText() {
        binding.tvUserName.text = UserStore.nickname

        if (UserStore.gender == Gender.FEMALE.value) {
            binding.tvGender.text = getString(R.string.gender_female)
        } else if (UserStore.gender == Gender.MALE.value) {
            binding.tvGender.text = getString(R.string.gender_male)
        } else if (UserStore.gender == Gender.NONBINARY.value) {
            binding.tvGender.text = getString(R.string.gender_other)
        }

        if (UserStore.getPronoun() == Gender.FEMALE.value) {
            binding.tvPronoun.text = getString(R.string.she)
        } else if (UserStore.getPronoun() == Gender.MALE.value) {
            binding.tvPronoun.text = getString(R.string.he)
        } else if (UserStore.getPronoun() == Gender.NONBINARY.value) {
            binding.tvPronoun.text = getString(R.string.gender_both)
        }
    }

    /**
     * Each click handler first drops the click when ViewUtils.isFastClick reports true for the
     * view. The two switches have no such check, and they react to every change of their checked
     * state.
     */
    private fun setupListeners() {
        binding.proImgView.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            activity?.let { act ->
                PurchaseActivity.start(act, "home_page", "")
            }
        }

        binding.accountButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            EventTracker.trackEvent(
                "ud_mine_page_click_account",
                "20_click_sign_account"
            )
            // Uses the same signed-in test as refreshAccountInfo. Signed-in users open account
            // details, and everyone else opens the login screen with source setting.
            val user = BaseAuthManager.user()
            if (user != null && user.uid.isNotEmpty()) {
                activity?.let { act ->
                    AccountDetailActivity.start(act)
                }
            } else {
                activity?.let { act ->
                    LoginActivity.start(act, "setting")
                }
            }
        }

        binding.userNameButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            activity?.let { act ->
                UserNameEditActivity.start(act)
            }
        }

        binding.userPronounsButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            showGenderDialog()
        }

        binding.userLikeButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            showPronounsDialog()
        }

        binding.settingLanguageButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            showLanguageDialog()
        }

        binding.clearCacheButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            EventTracker.trackEvent("ud_mine_page_click_clear_cache", "91_click_clear_cache")
            showClearCacheDialog()
        }

        binding.appLogoButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            activity?.let { act ->
                ChangeAppIconActivity.start(act)
            }
        }

        binding.faqButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            activity?.let { act ->
                FaqActivity.start(act)
            }
        }

        binding.rateUsButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            EventTracker.trackEvent(
                "ud_mine_page_click_rate",
                "40_click_rate"
            )
            // Domestic channels open the app market for the package directly, while all others
            // show the in-app rating dialog.
            if (ChannelConfig.isDomesticChannel) {
                AppMarket.openMarket(BaseApplication.appContext, "com.mimico.chat.apk")
            } else {
                val rateDialog = AppRateDialog.newInstance()
                val ft = childFragmentManager.beginTransaction()
                ft.add(rateDialog, rateDialog.toString())
                ft.commitAllowingStateLoss()
            }
        }

        binding.contactUsButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            activity?.let { act ->
                EventTracker.trackEvent(
                    "ud_mine_page_click_contact",
                    "40_click_contact"
                )
                // Clears the unread feedback count before opening feedback. postValue hands the 0
                // to observers later on the main thread, not immediately.
                ChatConfigManager.unreadFeedbackCount.postValue(0)
                FeedbackActivity.start(act)
            }
        }

        binding.versionButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            activity?.let {
                AppMarket.openMarket(BaseApplication.appContext, "com.mimico.chat.apk")
            }
        }

        binding.termUseButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            activity?.let { act ->
                EventTracker.trackEvent(
                    "ud_mine_page_click_terms",
                    "40_click_terms"
                )
                val termsUrl = "https://legal.example/static/talentaichat/terms_of_use.html"
                val title = getString(R.string.main_terms_of_user)
                BrowserActivity.start(act, termsUrl, title)
            }
        }

        binding.privacyButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            activity?.let { act ->
                EventTracker.trackEvent(
                    "ud_mine_page_click_policy",
                    "40_click_policy"
                )
                val privacyUrl = "https://legal.example/static/elonchat/privacy-policy.html"
                val title = getString(R.string.main_privacy_policy)
                BrowserActivity.start(act, privacyUrl, title)
            }
        }

        // Stores the new state and logs an event on every checked-state change, including the
        // change made when updateUi sets the switch from UserStore.
        binding.translateSwitch.setOnCheckedChangeListener { _, isChecked ->
            EventTracker.trackEvent("ud_mine_page_click_translation", "93_click_translation")
            UserStore.translationEnabled = isChecked
        }

        binding.darkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            // updateUi showing the saved choice is not a switch by the user.
            if (isChecked == UserStore.darkMode) return@setOnCheckedChangeListener
            // The value is saved before the night mode changes. So when updateUi later sets the
            // switch to this same value, the guard above returns early.
            UserStore.darkMode = isChecked
            AppCompatDelegate.setDefaultNightMode(
                if (isChecked) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            )
            LanguageManager.setLanguageChanged(true)
            EventTracker.trackEvent("ud_mine_page_click_dark_mode", "90_click_dark_mode")
            // Restart the home screen so the new night mode is applied
            activity?.let {
                // NEW_TASK with CLEAR_TASK starts HomeActivity as the root of a fresh task and
                // drops the existing back stack, and finish ends the host activity explicitly.
                val intent = Intent(it, HomeActivity::class.java)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                it.startActivity(intent)
                it.finish()
            }
        }

        // The row and its overlay both run the same toggle. The switch itself has no listener here
        // and only shows UserStore.autoSayHi.
        binding.autoHelloButton.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            toggleAutoSayHi()
        }

        binding.autoHelloShadow.setOnClickListener {
            if (ViewUtils.isFastClick(it)) return@setOnClickListener
            toggleAutoSayHi()
        }
    }

    /**
     * Opens the gender picker. Its selection callback repaints the name, gender and pronoun rows
     * through updateGenderText.
     */
    private fun showGenderDialog() {
        val dialog = UserGenderSelectDialog.newInstance()
        dialog.setOnSelected {
            updateGenderText()
        }
        val ft = childFragmentManager.beginTransaction()
        ft.add(dialog, dialog.toString())
        ft.commitAllowingStateLoss()
    }

    /**
     * Resolves the stored avatar key to a drawable. When resolve returns null, the image keeps its
     * current drawable.
     */
    private fun updateAvatar() {
        val avatarRes = AvatarResource.resolve(UserStore.getAvatar())
        avatarRes?.let {
            binding.ivLogo.setImageResource(it.resId)
        }
    }

    /**
     * Fills every row once from stored state. The switch writes run after setupListeners, so they
     * can trigger those handlers. The app icon row is hidden on domestic channels, which match the
     * market branch in the rate handler. tvDid shows the value NetworkUtils returns for the
     * network type.
     */
    private fun updateUi() {
        refreshAccountInfo()
        updateGenderText()
        updateLanguageText()
        updateAvatar()
        updateCacheSize()

        binding.translateSwitch.isChecked = UserStore.translationEnabled
        binding.darkModeSwitch.isChecked = UserStore.darkMode
        binding.autoHelloSwitch.isChecked = UserStore.autoSayHi
        binding.tvVersion.text = "v2.4.74"
        binding.tvDid.text = NetworkUtils.getNetworkType(BaseApplication.appContext)
        binding.appLogoButton.visibility = if (ChannelConfig.isDomesticChannel) View.GONE else View.VISIBLE
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout attributes of the root are not turned into layout
        // params at inflation time.
        binding = FragmentUserProfileBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Runs again after returning from the name, login or account screens, so it refreshes the rows
     * those screens can change. The language, cache and switch rows are not refreshed here.
     */
    override fun onResume() {
        super.onResume()
        refreshAccountInfo()
        updateGenderText()
        updateAvatar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setViewsEnabled(binding.root, true)
        EventTracker.trackEvent(
            "ud_mine_page_show",
            "10_show_page"
        )
        // Listeners are attached before updateUi sets the switches. A CompoundButton calls its
        // listener only when the checked state actually changes, so a saved value that differs
        // from the layout's initial state runs the translation handler here; the dark-mode
        // handler returns when the switch only shows the saved choice.
        setupListeners()
        updateUi()
        // Called last, after the other rows are filled. Because it observes with
        // viewLifecycleOwner, values arrive only while the view is started, and the observer is
        // removed when the view is destroyed.
        observeVipState()
    }

    /**
     * The pro badge is hidden for VIP users. Among VIP users, a vipLevel of exactly 40 picks the
     * lifetime string and any other level picks the subscription string. Users who are not VIP get
     * the general-user string whatever vipLevel holds.
     */
    private fun observeVipState() {
        VipInfoManager.getInstance().vipState.observe(viewLifecycleOwner) { isVip ->
            binding.proImgView.visibility = if (isVip) View.GONE else View.VISIBLE

            if (isVip) {
                if (UserStore.vipInfo.vipLevel == 40) {
                    binding.tvVipStatus.text = binding.tvVipStatus.context.getString(R.string.vip_lifetime)
                } else {
                    binding.tvVipStatus.text = binding.tvVipStatus.context.getString(R.string.vip_subscribe)
                }
            } else {
                binding.tvVipStatus.text = binding.tvVipStatus.context.getString(R.string.vip_general_user)
            }
        }
    }

    /**
     * Sums the image and video animation caches with the size of the chat_database file, then
     * formats the total on the main thread. A missing database file counts as 0 bytes, since
     * File.length returns 0 for it. For example, 3 MB plus 1 MB of animation cache and a 2 MB
     * database are passed to the formatter as 6 MB.
     */
    private fun updateCacheSize() {
        lifecycleScope.launch(Dispatchers.IO) {
            val animationCacheSize = RoleAnimationManager.getImageCacheSize() + RoleAnimationManager.getVideoCacheSize()
            val roomSize: Long = BaseApplication.appContext.getDatabasePath("chat_database").length()
            withContext(Dispatchers.Main) {
                binding.tvCache.text = FileSizeFormatter.format(animationCacheSize + roomSize)
            }
        }
    }
}
