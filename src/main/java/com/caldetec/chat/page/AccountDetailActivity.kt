/*
 * Runs the account screen. If a user with a non-empty uid exists, it shows a Google row and a
 * Facebook row with their link and login state plus a logout button; otherwise it shows the
 * sign-in layout. Sign-in and account linking both use the Google helper in LoginViewModel or the
 * Facebook LoginManager, and the results come back through onActivityResult. Each emission of the
 * view model's loginSuccessFlow then reruns initAccount to rebuild the list. Logout shows a
 * loading dialog, collects the repository's logout flow off the main thread, and switches back to
 * Main to update the UI and close the screen.
 */
package com.caldetec.chat.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.ElonChatApplication
import com.caldetec.chat.analytics.Analytics
import com.caldetec.chat.data.BindInfoManager
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.repository.UserRepository
import com.caldetec.chat.databinding.ActivityAccountDetailBinding
import com.caldetec.chat.model.AccountLoginInfo
import com.caldetec.chat.ui.dialog.LoadingDialog
import com.caldetec.chat.ui.dialog.LogoutTipDialog
import com.caldetec.chat.viewmodel.LoginViewModel
import com.caldetec.chat.widgets.ToastHelper
import com.facebook.login.LoginManager
import com.mimico.chat.apk.R
import com.bribeza.base.auth.BaseAuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

class AccountDetailActivity : BaseActivity() {

    private lateinit var binding: ActivityAccountDetailBinding
    private val viewModel: LoginViewModel by viewModels()
    /**
     * Set from the uid check in initView and forced to true by initAccount.
     */
    private var isLoggedIn = false
    private val adapter by lazy { PlatAccountListAdapter() }
    /**
     * Holds the most recently shown loading dialog so dismissLoading can remove that same
     * fragment.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityAccountDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initListeners()
        Analytics.trackEvent("ud_account_page_show", "10_show_page")
        val user = BaseAuthManager.user()
        // A user only counts as logged in when it is non-null and its uid is non-empty, so a user
        // whose uid is "" gets the sign-in layout.
        isLoggedIn = !(user == null || user.uid.isEmpty())
        // INVISIBLE rather than GONE keeps the button's space in the layout when logged out.
        binding.logoutButton.visibility = if (isLoggedIn) View.VISIBLE else View.INVISIBLE
        if (isLoggedIn) {
            initAccount()
        } else {
            binding.loginLayout.visibility = View.VISIBLE
        }

        viewModel.source = "setting"

        // 初始化登录相关组件
        viewModel.initGoogle(this)
        viewModel.initFacebook(this)
        viewModel.setContext(this)

        // 监听登录状态
        observeLoginState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook callback manager first; the safe call skips this when
        // the view model returns no manager.
        viewModel.getCallbackManager()?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        super.onActivityResult(requestCode, resultCode, data)
        // Google sign-in result
        if (requestCode == 0) {
            viewModel.onGoogleSignInResult(data)
        }
    }

    private fun initListeners() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.deleteAccountButton.setOnClickListener {
            // jump to DeleteAccountActivity
            DeleteAccountActivity.start(this)
        }

        binding.logoutButton.setOnClickListener {
            Analytics.trackEvent(
                "ud_account_click_sign_out", "20_click_sign_out"
            )
            val dialog = LogoutTipDialog.newInstance(LogoutTipDialog.TYPE_LOGOUT)
            // Logout only runs after the user confirms in the dialog, not on the button click
            // itself.
            dialog.setOnLogoutListener {
                userLogout()
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(dialog, dialog.toString())
            transaction.commit()
        }

        binding.recyclerView.adapter = adapter

        binding.googleSignInButton.setOnClickListener {
            Analytics.trackEvent(
                "ud_account_click_sign", "40_click_sign_in", value1 = "google"
            )
            // Sign-in sets isSignIn to true, while the link path in initAccount sets it to false
            // before making the same calls.
            viewModel.isSignIn = true
            viewModel.startGoogleSignIn(this@AccountDetailActivity)
        }

        binding.facebookSignInButton.setOnClickListener {
            Analytics.trackEvent(
                "ud_account_click_sign", "40_click_sign_in", value1 = "facebook"
            )
            viewModel.isSignIn = true
            ElonChatApplication.setAppVisible(false)
            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("public_profile", "email"))
        }
    }

    private fun showLoadingDialog() {
        val dialog = LoadingDialog.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(dialog, dialog.toString())
        transaction.commit()
        loadingDialog = dialog
    }

    private fun dismissLoading() {
        loadingDialog?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commit()
        }
    }

    private fun userLogout() {
        showLoadingDialog()
        // The flow is collected on IO, and both the catch and collect blocks switch to Main
        // because they touch dialogs, toasts and navigation.
        lifecycleScope.launch(Dispatchers.IO) {
            UserRepository.getInstance().logoutFlow()
                .catch {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        ToastHelper.show(getString(R.string.error_tip))
                    }
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                        showLogoutSuccess()
                    }
                }
        }
    }

    private fun initAccount() {
        // This runs from initView and again on every loginSuccessFlow emission, so it always
        // rebuilds both rows from the current bind info and user.
        isLoggedIn = true
        binding.loginLayout.visibility = View.GONE
        binding.logoutButton.visibility = View.VISIBLE

        val dataList: MutableList<AccountLoginInfo> = mutableListOf()
        val googleLoginInfo = AccountLoginInfo("Google")
        val facebookLoginInfo = AccountLoginInfo("Facebook")
        // 从BindInfo获取真实绑定状态
        val status = BindInfoManager.getBindInfo()
        // A non-null Google bind entry marks the row as bound. A blank email is replaced by the
        // "already linked" text with "%@" replaced by "Google".
        status.google?.let { googleBindInfo ->
            googleLoginInfo.let {
                it.email = googleBindInfo.email.ifEmpty {
                    getString(R.string.already_linked_to_xx).replace("%@", "Google")
                }
                it.isBind = true
            }
        }
        status.facebook?.let { facebookBindInfo ->
            facebookLoginInfo.let {
                it.email = facebookBindInfo.email.ifEmpty {
                    getString(R.string.already_linked_to_xx).replace("%@", "Facebook")
                }
                it.isBind = true
            }
        }

        val user = BaseAuthManager.user()
        // Only the first entry of plat decides which row is flagged as the login platform. A
        // missing list gives "", which matches neither branch, so no row is flagged.
        val plat = user?.userProfile?.plat?.firstOrNull() ?: ""
        when (plat) {
            "Google" -> {
                googleLoginInfo.isLogin = true
            }

            "Facebook" -> {
                facebookLoginInfo.isLogin = true
            }
        }

        // Google always comes first and Facebook second in the submitted list.
        dataList.add(googleLoginInfo)
        dataList.add(facebookLoginInfo)
        this.adapter.submitList(dataList)

        adapter.setOnItemClick {
            // Bound rows ignore clicks. An unbound row starts the same provider flow as sign-in,
            // but with isSignIn set to false.
            if (it.isBind) return@setOnItemClick
            when (it.type) {
                "Google" -> {
                    Analytics.trackEvent(
                        "ud_account_click_link", "50_click_link", value1 = "google"
                    )
                    viewModel.isSignIn = false
                    viewModel.startGoogleSignIn(this)
                }

                "Facebook" -> {
                    Analytics.trackEvent(
                        "ud_account_click_link", "50_click_link", value1 = "facebook"
                    )
                    viewModel.isSignIn = false
                    ElonChatApplication.setAppVisible(false)
                    LoginManager.getInstance()
                        .logInWithReadPermissions(this, listOf("public_profile", "email"))
                }

                else -> {}
            }
        }
    }

    private fun observeLoginState() {
        // The collector lives as long as the activity's lifecycleScope and rebuilds the account
        // list on each emission.
        lifecycleScope.launch(Dispatchers.Main) {
            viewModel.loginSuccessFlow.collect {
                initAccount()
            }
        }
    }

    private fun showLogoutSuccess() {
        // The local config is cleared before the toast is shown and the screen is closed with
        // onBackPressed.
        ChatConfigManager.userLogout()
        ToastHelper.show(getString(R.string.logout_success))
        onBackPressed()
    }

    companion object {
        /**
         * Launches this screen with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, AccountDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
