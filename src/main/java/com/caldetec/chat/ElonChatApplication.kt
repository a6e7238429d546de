/*
 * Sets up the application: the main process starts analytics, networking, the ADB check and
 * activity tracking, while every process initialises preferences, auth and push, and registers a
 * provider of common request parameters. Tracking flags a pending return when the app goes to the
 * background, and the next activity start reports that activity and may open the hot-start screen.
 * The provider flattens device, install-attribution and user fields into a map in which empty
 * strings become "empty".
 */
package com.caldetec.chat

import CallsBankersDeparture.SpUtils
import DortaNo.ClusterParams
import TimedTriggerCancelled.AppAuthManager
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import com.caldetec.chat.base.util.BaseUtil
import com.caldetec.chat.fcm.FcmHelper
import com.caldetec.chat.help.ActivityHelper
import com.caldetec.chat.help.NetworkHelper
import com.caldetec.chat.ui.HotAppActivity
import com.caldetec.chat.ui.SplashActivity
import com.caldetec.chat.util.DeviceChecks
import com.google.gson.reflect.TypeToken
import com.bribeza.base.app.BaseApplication
import com.bribeza.base.auth.BaseAuthManager
import com.bribeza.base.installl.bean.InstallInfoBean
import com.bribeza.networklibrary.common.model.NetworkParams
import com.bribeza.networklibrary.common.util.DeviceInfo
import java.util.TreeMap
import np.dex2c.Leeapk

class ElonChatApplication : BaseApplication() {

    /** The app came back from the background: the hot-start page, unless it left for the camera or a login. */
    private fun onActivityShown(activity: Activity) {
        // When appVisible is true, the hot-start page opens. When it is false, this one return is
        // skipped and the flag resets to true, so callers use setAppVisible(false) to skip the
        // next return.
        if (appVisible) activity.startActivity(Intent(activity, HotAppActivity::class.java)) else appVisible = true
    }

    private fun initUtils() {
        Utils.init(this)
    }

    private fun setupActivityTracking() {
        // This runs after onCreate has enabled FivePackets, so on the main process FivePackets
        // ends up disabled.
        FivePackets.setEnabled(false)
        initUtils()
        ActivityHelper.register(this, object : ActivityHelper.Callback {
            // The background callback sets this, and the first activity start after it clears it,
            // so each return is handled once.
            private var pendingTrack = false

            override fun onAppBackground() {
                pendingTrack = true
            }

            override fun onActivityStarted(activity: Activity) {
                if (pendingTrack) {
                    pendingTrack = false
                    ReturnTracker.instance.trackActivity(activity)
                    // The splash screen is still reported but never triggers the hot-start page.
                    if (activity !is SplashActivity) {
                        onActivityShown(activity)
                    }
                }
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        if (ProcessUtils.isMainProcess()) {
            StepsSummarization.analytics.init()
            NetworkHelper.init(applicationContext)
            // Stays false outside the main process and is read through isMeteringEnabled.
            meteringEnabled = DeviceChecks.isAdbEnabled(applicationContext)
        }
        SpUtils.init(this)
        UpperPalette.instance.setEnabled(true)
        FivePackets.setEnabled(true)
        BaseAuthManager.attach(AppAuthManager.getInstance())

        if (ProcessUtils.isMainProcess()) {
            setupActivityTracking()
            ReturnTracker.instance.init(this)
        }
        FcmHelper.init(this)
        NetworkParams.addProvider(CommonParamsProvider())
    }

    class CommonParamsProvider : NetworkParams.ParamsProvider {
        private fun getParamsType(): TypeToken<TreeMap<String, Any>> {
            return object : TypeToken<TreeMap<String, Any>>() {}
        }

        override fun getParams(): Any? {
            val params = ClusterParams().apply {
                deviceId = DeviceChecks.deviceId()
                userAgent = DeviceInfo.userAgent()
                val installInfo: InstallInfoBean? = InstallInfoHolder.installInfo()
                // Attribution is copied only when utmSource is non-empty, and null fields become
                // empty strings.
                if (installInfo != null && !TextUtils.isEmpty(installInfo.utmSource)) {
                    cnl = installInfo.cnl ?: ""
                    pCnl = installInfo.pCnl ?: ""
                    utmSource = installInfo.utmSource ?: ""
                    utmCampaign = installInfo.utmCampaign ?: ""
                    utmMedium = installInfo.utmMedium ?: ""
                    utmMediumName = installInfo.utmMediumName ?: ""
                    utmContent = installInfo.utmContent ?: ""
                    utmCountry = installInfo.utmCountry ?: ""
                    utmCreativeId = installInfo.utmCreativeId ?: ""
                }
                val user = BaseAuthManager.user()
                if (user != null) {
                    uid = user.uid
                    token = user.token
                }
                commonParams = BaseUtil.commonParams()
            }
            // Round-tripping through JSON into a TreeMap leaves the keys in sorted order.
            val paramsMap = LinkedHashMap<String, Any?>(16)
            // If serialising or parsing throws, the exception is swallowed and the map comes back
            // empty.
            runCatching {
                val json = GsonUtils.toJson(params)
                paramsMap.putAll(GsonUtils.fromJson(json, getParamsType().type) as Map<String, Any?>)
                // Empty string values are sent as "empty"
                paramsMap.keys.forEach {
                    val value = paramsMap[it]
                    if (value is String && value.isEmpty()) {
                        paramsMap[it] = "empty"
                    }
                }
            }
            return paramsMap
        }
    }

    companion object {
        init {
            Leeapk.initDcc()
        }

        /**
         * Starts true, so the first return from the background opens the hot-start page.
         */
        private var appVisible = true
        private var meteringEnabled = false
        val isMeteringEnabled: Boolean
            get() = meteringEnabled

        fun setAppVisible(visible: Boolean) {
            appVisible = visible
        }
    }
}
