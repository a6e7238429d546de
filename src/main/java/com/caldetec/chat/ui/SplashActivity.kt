/*
 * Runs the launch sequence and then routes the user onward after a fixed delay. initView stops
 * early if the package check fails. Otherwise it refreshes the purchase config for non-VIP users,
 * records the first-launch and first-open times, and reports review and device details. It then
 * starts the managers' requests and posts a navigation Runnable 5200 ms later, which onDestroy
 * cancels. navigateNext chooses setup, purchase or home from the setup and VIP state, and lets a
 * delete-account link jump to account details or set the companion flag.
 */
package com.caldetec.chat.ui

import CallsBankersDeparture.SpKeys
import CallsBankersDeparture.SpUtils

import CyriDex.ReviewMode
import CyriDex.ReviewState

import JalvaFen.DevEvents
import SwiftHebrewExtended.InstallSource
import WantsReleaseServices.UserStore
import WideReturnSnowboarding.AppOpenActions
import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.BarUtils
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
import com.caldetec.chat.util.DeviceChecks
import com.mimico.chat.apk.R

class SplashActivity : BaseActivity(R.layout.activity_splash) {
    /**
     * Compared by exact string equality with the launching intent's data URI, so any extra path,
     * slash or query makes it not match.
     */
    private val deleteAccountUrl = "https://service.example/account/delete"

    private fun navigateNext(activity: SplashActivity) {
        if (UserStore.isSetupDone()) {
            // orEmpty turns a missing URI into an empty string, so the comparison below just fails
            // instead of needing a null check.
            val dataUri = activity.intent.data?.toString().orEmpty()
            if (dataUri == activity.deleteAccountUrl) {
                // With home already alive, the delete link opens account details and returns,
                // skipping both the purchase and home routes. Otherwise the companion flag is set
                // and normal routing continues.
                if (HomeActivity.isAlive()) {
                    AccountDetailActivity.start(activity)
                    activity.finish()
                    return
                } else {
                    deleteLinkPending = true
                }
            }
            if (!VipInfoManager.getInstance().isVip()) {
                val purchase = Intent(activity, PurchaseActivity::class.java)
                val extras = Bundle()
                // The launching extras are copied first and enter_from is added after them, so a
                // launching extra with that key is overwritten by cold_start.
                activity.intent.extras?.let { extras.putAll(it) }
                extras.putString("enter_from", "cold_start")
                purchase.putExtras(extras)
                activity.startActivity(purchase)
            } else {
                val home = Intent(activity, HomeActivity::class.java)
                // Home gets the launching extras unchanged, with no enter_from added.
                activity.intent.extras?.let { home.putExtras(it) }
                activity.startActivity(home)
            }
        } else {
            SetupActivity.start(activity)
        }
        // Reached on every path except the early return above, so the splash closes after starting
        // setup, purchase or home.
        activity.finish()
    }

    private fun prepareManagers() {
        UserRoleListManager.syncCustomRoleList()
        UserRoleListManager.requestRecommendRoleList()
        ChatConfigManager.checkLoginState()
        ChatConfigManager.fetchUserPreference()
        ChatConfigManager.loadSuggestMessages()
        ChatConfigManager.fetchFaqList()
    }

    /**
     * Held as one field so that the same Runnable instance posted in scheduleNavigation can be
     * removed in onDestroy. A fresh lambda would not match in removeCallbacks.
     */
    private val navigation = Runnable { navigateNext(this) }

    private fun scheduleNavigation() {
        JalvaFen.FunnelEvents.track("open_app")
        // Navigation fires 5200 ms after this call, regardless of whether the manager setup above
        // has done any asynchronous work by then, unless the splash screen is gone first.
        com.bribeza.networklibrary.common.util.MainHandler.getMainHandler().postDelayed(navigation, 5200)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending navigation so navigateNext never runs for a splash that is already
        // destroyed.
        com.bribeza.networklibrary.common.util.MainHandler.getMainHandler().removeCallbacks(navigation)
    }

    companion object {
        /**
         * Process-wide and set only here, when a delete-account link arrives before home is alive.
         * Nothing in this class clears it.
         */
        var deleteLinkPending: Boolean = false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A failed check returns before anything is posted, so no navigation is scheduled and this
        // screen stays up.
        if (!PackageChecker.verify(applicationContext)) return
        if (!VipInfoManager.getInstance().isVip()) {
            com.caldetec.chat.data.PurchaseConfigManager.refreshConfig()
        }

        AppOpenActions.onAppOpened(applicationContext)

        // Remember the time of the first launch
        if (SpUtils.getLong(SpKeys.KEY_FIRST_LAUNCH_TIME, 0L) == 0L) {
            SpUtils.put(SpKeys.KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis())
        }
        DevEvents.reportReviewInfo(
            "splash",
            ElonChatApplication.isMeteringEnabled,
            InstallSource.BuiltCosmicChildren(),
            ReviewState.isUnderReviewed,
            ReviewState.counter,
            ReviewMode.isEnabled()
        )
        prepareManagers()
        // Holds the ADB check result, passed as the first argument to reportEmulator.
        val meteringEnabled = DeviceChecks.isAdbEnabled(applicationContext)
        DevEvents.reportEmulator(meteringEnabled, DeviceChecks.isEmulator(applicationContext))
        // The remaining steps below run right away, well before the delayed navigation fires.
        scheduleNavigation()

        UserStore.incrementLaunchCount()
        BarUtils.setStatusBarColor(this, 0)
        // -1 means no first-open time is saved yet, so it is stored only once.
        if (UserStore.getFirstOpenTime() == -1L) {
            UserStore.saveFirstOpenTime()
        }
    }
}
