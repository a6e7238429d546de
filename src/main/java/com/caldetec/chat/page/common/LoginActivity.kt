package com.caldetec.chat.page.common

import WantsReleaseServices.UserStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityLoginBinding
import com.caldetec.chat.viewmodel.LoginViewModel
import com.facebook.login.LoginManager
import kotlinx.coroutines.launch

/**
 * Sign-in with Google or Facebook through LoginViewModel, started from the wizard (for a result,
 * extra from_source "setup"), the paywall ("subscription"), the settings ("setting") and the
 * re-login prompt ("other"). On success it returns RESULT_OK with the signed-in user's name as
 * extra "name" and closes.
 */
class LoginActivity : BaseActivity() {

    private lateinit var binding: ActivityLoginBinding
    private val viewModel: LoginViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.source = intent.getStringExtra(EXTRA_FROM).orEmpty()
        viewModel.setContext(this)
        viewModel.initGoogle(this)
        viewModel.initFacebook(this)
        binding.backButton.setOnClickListener { finish() }
        binding.googleSignInButton.setOnClickListener { viewModel.startGoogleSignIn(this) }
        binding.facebookSignInButton.setOnClickListener {
            LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile", "email"))
        }
        lifecycleScope.launch {
            viewModel.loginSuccessFlow.collect { success ->
                if (success) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("name", UserStore.nickname))
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The Google account picker is started with request code 0 by LoginViewModel; every other
        // result belongs to the Facebook login.
        if (requestCode == 0) {
            viewModel.onGoogleSignInResult(data)
        } else {
            viewModel.getCallbackManager()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        private const val EXTRA_FROM = "from_source"

        fun start(context: Context, from: String) {
            context.startActivity(Intent(context, LoginActivity::class.java).putExtra(EXTRA_FROM, from))
        }
    }
}
