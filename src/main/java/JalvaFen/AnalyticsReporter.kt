/*
 * Collects the outgoing analytics calls for this package. The event objects call report with a
 * Bundle they build, and FunnelEvents also calls sendToAppsFlyer, which turns the Bundle into a
 * map and logs it through the AppsFlyer SDK using the application context.
 */
package JalvaFen

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.appsflyer.AppsFlyerLib
import com.bribeza.base.app.BaseApplication

object AnalyticsReporter {
    private val TAG = AnalyticsReporter::class.java.simpleName

    /**
     * 将 Bundle 中非空的参数转为 Map，上报到 AppsFlyer。
     */
    fun sendToAppsFlyer(eventName: String, params: Bundle) {
        // An Exception thrown while reading the Bundle or inside the SDK is caught and only
        // logged, so a failed upload does not reach the tracking caller.
        try {
            val map = mutableMapOf<String, Any>()
            params.keySet().forEach { key ->
                params.get(key)?.let { map[key] = it }
            }
            AppsFlyerLib.getInstance().logEvent(BaseApplication.appContext, eventName, map)
        } catch (e: Exception) {
            Log.e(TAG, "reportToAppsFlyer : ${e.message}")
        }
    }

    // 空实现：事件不会被转发
    @JvmStatic
    fun report(context: Context, eventName: String, params: Bundle) {
    }
}
