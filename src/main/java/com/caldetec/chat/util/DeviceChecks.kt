package com.caldetec.chat.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.bribeza.base.app.BaseApplication

/**
 * What the app checks about the device it runs on (reported at start), and the way to its
 * notification settings.
 */
object DeviceChecks {

    /** True when USB debugging (adb) is turned on. */
    fun isAdbEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ADB_ENABLED, 0) != 0

    /** True when the build looks like an emulator's rather than a phone's. */
    fun isEmulator(context: Context): Boolean {
        return Build.FINGERPRINT.startsWith("generic") ||
            Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") ||
            Build.MODEL.contains("Android SDK built for") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu" ||
            Build.PRODUCT.startsWith("sdk") || Build.PRODUCT.contains("emulator") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
    }

    /** The device's Android id, which the API's common parameters carry; "" when there is none. */
    @SuppressLint("HardwareIds")
    fun deviceId(): String =
        Settings.Secure.getString(BaseApplication.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Opens the system page of this app's notification settings (its app page before Android 8). */
    fun openNotificationSettings(activity: Activity) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        activity.startActivity(intent)
    }
}
