package JalvaFen

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object LoginEvents {

    /**
     * @param eventName 事件名称
     * @param action 事件标识
     */
    fun track(
        eventName: String, action: String, status: String? = null, uid: String? = null,
        errorCode: String? = null, downloadType: String? = null
    ) {
        // Each optional field is written only when non-null, so absent values never appear as
        // keys.
        val bundle = Bundle().apply {
            putString("action", action)
            status?.let { putString("status", it) }
            uid?.let { putString("uid", it) }
            errorCode?.let { putString("error_code", it) }
            // The download type goes under the key "type", not "download_type".
            downloadType?.let { putString("type", it) }
        }
        AnalyticsReporter.report(
            BaseApplication.appContext,
            eventName,
            bundle
        )
    }


}
