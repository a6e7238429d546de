/*
 * The delete button opens a confirmation dialog, and its confirm callback calls deleteAccount.
 * That method shows a loading dialog and collects the repository's delete flow in the activity's
 * lifecycle scope. If the flow fails, the catch step hides the spinner, shows a network-error
 * toast and leaves the page open. If it emits, the user is logged out locally, a success toast
 * shows and the page finishes.
 */
package com.caldetec.chat.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.repository.UserRepository
import com.caldetec.chat.databinding.ActivityDeleteAccountBinding
import com.caldetec.chat.ui.dialog.LogoutTipDialog
import com.caldetec.chat.widgets.ToastHelper
import com.caldetec.chat.widgets.LoadingDialogHelper as LoadingDialog
import com.mimico.chat.apk.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * Deletes the account (the account page's delete link and the splash's delete-account link): the
 * user confirms in LogoutTipDialog, /api/v1/user/cancel runs, and only after it succeeded the local
 * login info is cleared and the page closes.
 */
class DeleteAccountActivity : BaseActivity() {

    private lateinit var binding: ActivityDeleteAccountBinding
    /**
     * Null until the first deletion attempt. The flow callbacks read this field when they run, so
     * they dismiss whichever dialog it holds at that moment.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { finish() }
        binding.deleteButton.setOnClickListener {
            val dialog = LogoutTipDialog.newInstance(LogoutTipDialog.TYPE_DELETE_ACCOUNT)
            dialog.setOnLogoutListener { deleteAccount() }
            // Each tap adds a new dialog fragment, tagged with that instance's toString.
            supportFragmentManager.beginTransaction().add(dialog, dialog.toString()).commit()
        }
    }

    private fun deleteAccount() {
        loadingDialog = LoadingDialog.newInstance()
        loadingDialog?.show(supportFragmentManager)
        // lifecycleScope cancels the collection when the activity is destroyed, so neither
        // callback runs after that.
        lifecycleScope.launch {
            UserRepository.getInstance().deleteAccountFlow()
                .catch {
                    // catch handles only errors thrown upstream by the repository flow and ends
                    // it, so the collect block below never runs after a failure.
                    loadingDialog?.dismiss()
                    ToastHelper.show(getString(R.string.network_error))
                }
                .collect {
                    // Runs once for each value the flow emits.
                    loadingDialog?.dismiss()
                    ChatConfigManager.userLogout()
                    ToastHelper.show(getString(R.string.success))
                    finish()
                }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DeleteAccountActivity::class.java))
        }
    }
}
