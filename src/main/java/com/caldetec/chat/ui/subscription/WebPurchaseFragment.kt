/*
 * Shows a subscription paywall that sends a signed-in user to a web payment page and then confirms
 * the purchase by refreshing VIP status. onViewCreated fills the price label from the first
 * new-user plan and starts a looping shake on the continue button, and onResume hides the login
 * row for signed-in users and closes the host once the user is VIP. The continue button fetches a
 * pay URL and opens WebPayActivity with request code 3001. onActivityResult then refreshes VIP
 * status directly, or first asks the user through a dialog. The pay-URL fetch and the status
 * refresh share the single loadingDialog field.
 */
package com.caldetec.chat.ui.subscription

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.data.PurchaseConfigManager
import com.caldetec.chat.data.repository.ChatRepository
import com.caldetec.chat.databinding.FragmentWebPurchaseBinding
import com.caldetec.chat.page.common.LoginActivity
import com.caldetec.chat.ui.browser.BrowserActivity
import com.caldetec.chat.ui.dialog.AskVipStatusDialog
import com.caldetec.chat.ui.dialog.LoadingDialog
import com.caldetec.chat.ui.dialog.PurchaseSuccessDialog
import com.caldetec.chat.util.ErrorHandler
import com.caldetec.chat.util.ViewUtils
import com.caldetec.chat.widgets.ToastHelper
import com.mimico.chat.apk.R
import com.bribeza.base.auth.BaseAuthManager
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WebPurchaseFragment : BaseFragment() {

    private lateinit var binding: FragmentWebPurchaseBinding
    /**
     * Kept so that onDestroy can cancel the infinitely repeating shake.
     */
    private var translateAnimator: ObjectAnimator? = null

    /**
     * Only the most recently shown loading dialog is tracked here, and dismissLoadingDialog
     * dismisses that one and clears the field.
     */
    private var loadingDialog: LoadingDialog? = null

    companion object {
        fun newInstance(): WebPurchaseFragment {
            return WebPurchaseFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWebPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.addPressEffect(binding.closeButton, true)
        setupClickListeners()
        startShakeAnimation()
        ViewUtils.addClickScale(binding.continueButton)

        // Only the first new-user plan is used. An empty list skips this, and a type other than
        // week, month or year leaves the label as laid out; for example, type "month" with price
        // 9.99 gives "$9.99/Month".
        PurchaseConfigManager.getPurchaseConfig().purchasePageBean.newUser.purchaseList.firstOrNull()?.let { item ->
            when (item.type) {
                "week" -> binding.priceText.text = "$${item.price}/Week"
                "month" -> binding.priceText.text = "$${item.price}/Month"
                "year" -> binding.priceText.text = "$${item.price}/Year"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing or empty uid counts as signed out. This runs on every resume, so the page
        // updates after returning from LoginActivity.
        if (BaseAuthManager.user()?.uid.orEmpty().isNotEmpty()) {
            // A VIP user leaves the paywall: PurchaseActivity gets onBackPressed so it runs its
            // own back handling, and any other host is finished.
            if (VipInfoManager.instance.isVip()) {
                val activity = activity
                if (activity is PurchaseActivity) {
                    activity.onBackPressed()
                } else {
                    activity?.finish()
                }
            }
            binding.loginLayout.visibility = View.GONE
        } else {
            binding.loginLayout.visibility = View.VISIBLE
        }
    }

    private fun setupClickListeners() {
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        binding.loginLayout.setOnClickListener {
            onLoginClick(it)
        }
        binding.continueButton.setOnClickListener {
            onContinueClick(it)
        }
        binding.privacyButton.setOnClickListener {
            onPrivacyClick(it)
        }
        binding.termsButton.setOnClickListener {
            onTermsClick(it)
        }
    }

    private fun onPrivacyClick(view: View) {
        // Drops repeated taps that arrive too quickly.
        if (ViewUtils.isFastClick(view)) {
            return
        }
        activity?.let {
            BrowserActivity.start(
                it,
                "https://web.example/static/chatapp/privacy-policy.html",
                getString(R.string.main_privacy_policy)
            )
        }
    }

    private fun onTermsClick(view: View) {
        if (ViewUtils.isFastClick(view)) {
            return
        }
        activity?.let {
            BrowserActivity.start(
                it,
                "https://web.example/static/aichat/terms_of_use.html",
                getString(R.string.main_terms_of_user)
            )
        }
    }

    private fun onLoginClick(view: View) {
        activity?.let {
            LoginActivity.start(it, "subscription")
        }
    }

    private fun onContinueClick(view: View) {
        if (ViewUtils.isFastClick(view)) {
            return
        }
        // Signed-out users go to login instead of requesting a pay URL, and onResume refreshes the
        // page when they return.
        if (BaseAuthManager.user()?.uid.orEmpty().isEmpty()) {
            activity?.let {
                LoginActivity.start(it, "subscription")
            }
            return
        }
        showLoadingDialog()
        // Tied to the fragment's lifecycle, so the collection is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            ChatRepository.getInstance().getPayUrlFlow()
                .catch {
                    ErrorHandler.show(it)
                    dismissLoadingDialog()
                }
                .collect { placeHolderBean ->
                    dismissLoadingDialog()
                    // An empty URL is treated as a failure and gets the generic error toast.
                    if (placeHolderBean.url.isNotEmpty()) {
                        val intent = Intent(context, WebPayActivity::class.java)
                        intent.putExtra("url", placeHolderBean.url)
                        // The same request code 3001 is matched in onActivityResult.
                        startActivityForResult(intent, 3001)
                    } else {
                        ToastHelper.show(getString(R.string.error_tip))
                    }
                }
        }
    }

    private fun showLoadingDialog() {
        val dialog = LoadingDialog.newInstance().apply {
            // Not cancelable, so the user cannot dismiss it while the request is running.
            isCancelable = false
        }
        // Added through childFragmentManager so the dialog belongs to this fragment, with
        // dialog.toString() as its tag.
        childFragmentManager.beginTransaction().let {
            it.add(dialog, dialog.toString())
            it.commit()
        }
        loadingDialog = dialog
    }

    private fun dismissLoadingDialog() {
        // Allowing state loss lets this run from async callbacks after the fragment state has been
        // saved.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    private fun onCloseClick(view: View) {
        val activity = activity
        if (activity is PurchaseActivity) {
            activity.onBackPressed()
        } else {
            activity?.finish()
        }
    }

    private fun startShakeAnimation() {
        // Holds 18 keyframes spread over 2000 ms, so each step lasts about 118 ms. The leading and
        // trailing zeros hold the button still, while the middle swings shrink from 16 to 3 pixels
        // on each side.
        val translateY = floatArrayOf(0f, 0f, 0f, 0f, -16f, 16f, -13f, 13f, -10f, 10f, -6f, 6f, -3f, 3f, 0f, 0f, 0f, 0f)
        translateAnimator = ObjectAnimator.ofFloat(
            binding.continueButton,
            "translationX",
            *translateY
        ).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    // Result of the web payment page started from the continue button
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK triggers a refresh straight away, and any other result asks the user whether
        // they paid.
        if (requestCode == 3001) {
            if (resultCode == Activity.RESULT_OK) {
                refreshVipStatus(null)
            } else {
                showAskVipDialog()
            }
        }
    }

    private fun showAskVipDialog() {
        val dialog = AskVipStatusDialog.newInstance()
        // Confirming triggers a refresh, and the ask dialog is dismissed only if that refresh
        // succeeds; on failure it stays open so the user can try again.
        dialog.setOnConfirmListener {
            refreshVipStatus {
                dialog.dismissAllowingStateLoss()
            }
        }
        childFragmentManager.beginTransaction().let {
            it.add(dialog, dialog.toString())
            it.commit()
        }
    }

    private fun refreshVipStatus(block: (() -> Unit)?) {
        showLoadingDialog()
        // A successful refresh without a purchase only runs block and shows no dialog, while a
        // failed refresh shows the generic error toast.
        VipInfoManager.instance.refreshVipStatus { isSuccess, isPurchase ->
            dismissLoadingDialog()
            if (isSuccess) {
                block?.invoke()
                if (isPurchase) {
                    showPaySuccessDialog()
                }
            } else {
                ToastHelper.show(getString(R.string.error_tip))
            }
        }
    }

    private fun showPaySuccessDialog() {
        // Records the success flag on PurchaseActivity before the success dialog appears.
        PurchaseActivity.setPurchaseSuccess(true)
        val dialog = PurchaseSuccessDialog.newInstance()
        dialog.setOnDoneListener {
            // Done hands control to the host's back handling.
            this@WebPurchaseFragment.activity?.onBackPressed()
        }
        childFragmentManager.beginTransaction().let {
            it.add(dialog, dialog.toString())
            it.commit()
        }
    }

    override fun onDestroy() {
        // Any exception from cancel is swallowed, so super.onDestroy still runs.
        kotlin.runCatching {
            translateAnimator?.cancel()
        }
        super.onDestroy()
    }

    /**
     * Left empty, since view setup happens in onViewCreated.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }
}
