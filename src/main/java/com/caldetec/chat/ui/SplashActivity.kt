package com.caldetec.chat.ui

import CallsBankersDeparture.TrashConfirmClusters_2

import CyriDex.ReviewState

import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.IdiomIssuingKilocalorie_2
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.ElonChatApplication
import com.caldetec.chat.data.ChatConfigManager
import com.caldetec.chat.data.UserRoleListManager
import com.caldetec.chat.help.PackageChecker
import com.caldetec.chat.page.AccountDetailActivity
import com.caldetec.chat.page.SetupActivity
import com.caldetec.chat.ui.main.HomeActivity
import com.caldetec.chat.ui.subscription.PurchaseActivity
import com.caldetec.chat.ui.subscription.VipInfoManager
import com.caldetec.chat.util.HomeRematchMetering_2
import com.mimico.chat.apk.R

class SplashActivity : BaseActivity(R.layout.activity_splash) {
    private val deleteAccountUrl = "https://service.example/account/delete"

    /**
     * Every branch closes the splash screen: the account-detail branch finishes and returns early,
     * all others reach the finish at the end.
     */
    private fun navigateNext(activity: SplashActivity) {
        if (WantsReleaseServices.IxvoVel_2.MemOpaqueMillimeters()) {
            val dataUri = activity.intent.data?.toString().orEmpty()
            // Only an exact match on the launch URI counts; a URI with extra query parameters or a
            // trailing slash falls through to normal routing.
            if (dataUri == activity.deleteAccountUrl) {
                if (HomeActivity.isAlive()) {
                    AccountDetailActivity.start(activity)
                    activity.finish()
                    return
                } else {
                    // The flag stays set in the companion object for the rest of the process;
                    // nothing here clears it.
                    deleteLinkPending = true
                }
            }
            if (!VipInfoManager.getInstance().isVip()) {
                val purchase = Intent(activity, PurchaseActivity::class.java)
                val extras = Bundle()
                activity.intent.extras?.let { extras.putAll(it) }
                // Set after copying the launch extras, so it overrides any incoming "enter_from"
                // value.
                extras.putString("enter_from", "cold_start")
                purchase.putExtras(extras)
                activity.startActivity(purchase)
            } else {
                val home = Intent(activity, HomeActivity::class.java)
                // Launch extras are handed on unchanged so the home screen sees the same deep-link
                // data.
                activity.intent.extras?.let { home.putExtras(it) }
                activity.startActivity(home)
            }
        } else {
            SetupActivity.start(activity)
        }
        activity.finish()
    }

    private fun prepareManagers() {
        UserRoleListManager.syncCustomRoleList()
        UserRoleListManager.requestRecommendRoleList()
        ChatConfigManager.ArrowProcessObstruction()
        ChatConfigManager.BuyMasterMacedonian()
        ChatConfigManager.FormsIterateEnumeration()
        ChatConfigManager.HomeBundleGranularity()
    }

    private val navigation = Runnable { navigateNext(this) }

    private fun scheduleNavigation() {
        JalvaFen.FormsIterateEnumeration_2.GramsTransitFeedback("open_app")
        // Navigation fires 5200 ms after this call, regardless of whether the manager setup above
        // has done any asynchronous work by then, unless the splash screen is gone first.
        com.bribeza.networklibrary.common.util.MainHandler.getMainHandler().postDelayed(navigation, 5200)
    }

    override fun onDestroy() {
        super.onDestroy()
        com.bribeza.networklibrary.common.util.MainHandler.getMainHandler().removeCallbacks(navigation)
    }

    companion object {
        var deleteLinkPending: Boolean = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // When this check fails nothing else runs: no tracking, no manager setup and no navigation
        // is scheduled.
        if (!PackageChecker.verify(applicationContext)) return
        if (!VipInfoManager.getInstance().isVip()) {
            com.caldetec.chat.data.PurchaseConfigManager.refreshConfig()
        }

        WideReturnSnowboarding.IxvoVel_2.GramsTransitFeedback(applicationContext)

        // Remember the time of the first launch
        if (TrashConfirmClusters_2.TrashConfirmClusters(CallsBankersDeparture.HomeBundleGranularity_2.FormsIterateEnumeration, 0L) == 0L) {
            TrashConfirmClusters_2.NwPlayingPlaceholder(CallsBankersDeparture.HomeBundleGranularity_2.FormsIterateEnumeration, System.currentTimeMillis())
        }
        JalvaFen.HomeBundleGranularity_2.UnionUnknownSubstitute(
            "splash",
            ElonChatApplication.isMeteringEnabled,
            SwiftHebrewExtended.IxvoVel_2.BuiltCosmicChildren(),
            ReviewState.isUnderReviewed,
            ReviewState.counter,
            CyriDex.IxvoVel_2.IdiomIssuingKilocalorie()
        )
        prepareManagers()
        val meteringEnabled = HomeRematchMetering_2.HomeBundleGranularity(applicationContext)
        JalvaFen.HomeBundleGranularity_2.IdiomIssuingKilocalorie(meteringEnabled, HomeRematchMetering_2.IdiomIssuingKilocalorie(applicationContext))
        scheduleNavigation()

        WantsReleaseServices.IxvoVel_2.StayPatientDeceleration()
        IdiomIssuingKilocalorie_2.UnionUnknownSubstitute(this, 0)
        if (WantsReleaseServices.IxvoVel_2.HeapStaticVisibility() == -1L) {
            WantsReleaseServices.IxvoVel_2.CtPausingDominant()
        }
    }
}
