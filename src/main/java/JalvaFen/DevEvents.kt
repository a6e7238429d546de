package JalvaFen

import android.os.Build
import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object DevEvents {

    fun reportDeviceCheck(action: String, msg: String) {
        val bundle = Bundle().apply {
            putString("action", action)
            putString("msg", msg)
        }
        AnalyticsReporter.report(BaseApplication.appContext, "ud_device_check", bundle)
    }

    fun reportCustomRole(msg: String) {
        val bundle = Bundle().apply {
            // The action is fixed, so callers supply only the message.
            putString("action", "upload_avatar")
            putString("msg", msg)
        }
        AnalyticsReporter.report(BaseApplication.appContext, "chat_dev_custom_role", bundle)
    }

    fun reportCustomRoleInfo(action: String, size: Int, roleId: String? = null, msg: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            // size goes in as an Int, not a string, unlike the other fields.
            putInt("size", size)
            // role_id and msg are left out when null.
            roleId?.let { putString("role_id", it) }
            msg?.let { putString("msg", it) }
        }
        AnalyticsReporter.report(BaseApplication.appContext, "chat_dev_custom_role_info", bundle)
    }

    fun reportEmulator(adbEnable: Boolean, isEmulator: Boolean) {
        val bundle = Bundle().apply {
            putBoolean("adb_enable", adbEnable)
            putBoolean("is_emulator", isEmulator)
            // Build values are read at each call, alongside the two caller flags.
            putString("model", Build.MODEL)
            putString("brand", Build.BRAND)
            putString("manufacturer", Build.MANUFACTURER)
            putString("fingerprint", Build.FINGERPRINT)
            putString("device", Build.DEVICE)
        }
        AnalyticsReporter.report(BaseApplication.appContext, "chat_dev_emulator", bundle)
    }

    fun reportVideo(action: String, url: String, errorMsg: String) {
        val bundle = Bundle().apply {
            putString("action", action)
            // All three strings are required; empty ones are still sent as they are.
            putString("url", url)
            putString("error_msg", errorMsg)
        }
        AnalyticsReporter.report(BaseApplication.appContext, "ud_video_dev", bundle)
    }

    fun reportVipStatus(msg: String) {
        val bundle = Bundle().apply {
            // The action value is fixed; only msg varies between calls.
            putString("action", "10_get_vip_status")
            putString("msg", msg)
        }
        AnalyticsReporter.report(BaseApplication.appContext, "chat_dev_iap", bundle)
    }

    fun reportReviewInfo(
        action: String,
        emulator: Boolean,
        gpSource: Boolean,
        underReview: Boolean,
        underReviewCount: Int,
        isReviewMode: Boolean,
    ) {
        val bundle = Bundle().apply {
            putString("action", action)
            // The flags go in as booleans and the count as an Int, so they keep their types in the
            // bundle.
            putBoolean("emulator", emulator)
            putBoolean("gp_source", gpSource)
            putBoolean("under_review", underReview)
            putInt("under_review_count", underReviewCount)
            putBoolean("is_review_mode", isReviewMode)
        }
        AnalyticsReporter.report(BaseApplication.appContext, "ud_review_info", bundle)
    }
}
