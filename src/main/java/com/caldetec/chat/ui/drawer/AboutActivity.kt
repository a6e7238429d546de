package com.caldetec.chat.ui.drawer

import JalvaFen.ProfileEvents as PageTracker
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityAboutBinding
import com.caldetec.chat.ui.browser.BrowserActivity
import com.mimico.chat.apk.R
import com.bribeza.base.auth.BaseAuthManager

/**
 * Shows the version and UID, and opens the legal pages in the in-app browser.
 */
class AboutActivity : BaseActivity(R.layout.activity_about) {

    /**
     * BIND binds to the layout already set by the constructor instead of inflating a second copy.
     */
    private val binding: ActivityAboutBinding by viewBinding(CreateMethod.BIND)

    override fun initView(savedInstanceState: Bundle?) {
        setImmersionStatusBar(binding.ivBack)

        PageTracker.track(0, 5)
        showVersionInfo()
        setupMenuClicks()
    }

    private fun showVersionInfo() {
        // Fixed text, not read from package info, so it needs editing by hand on each release.
        binding.tvVersion.text = "Version 2.4.74"
        val user = BaseAuthManager.getInstance().user
        // With no signed-in user the UID view keeps its layout default.
        if (user != null) {
            binding.tvUid.text = "UID: ${user.uid}"
        }
    }

    private fun setupMenuClicks() {
        // One listener serves all menu views; the branch is chosen by comparing the clicked view
        // with the bound views.
        val clickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (v) {
                    binding.ivBack -> {
                        finish()
                    }

                    binding.llPrivacyPolicy -> {
                        BrowserActivity.start(this@AboutActivity, "https://app.example/static/privacy-policy.html", getString(R.string.main_privacy_policy))
                    }

                    binding.llTermsOfUse ->{
                        BrowserActivity.start(this@AboutActivity, "https://app.example/static/terms_of_use.html", getString(R.string.main_terms_of_user))
                    }

                    binding.llOther -> {
                    }

                    else -> Unit
                }
            }
        }

        // Every view registered here needs a matching branch in the listener above.
        binding.ivBack.setOnClickListener(clickListener)
        binding.llPrivacyPolicy.setOnClickListener(clickListener)
        binding.llOther.setOnClickListener(clickListener)
        binding.llTermsOfUse.setOnClickListener(clickListener)
    }
}
