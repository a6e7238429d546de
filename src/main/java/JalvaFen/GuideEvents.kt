package JalvaFen

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object GuideEvents {
    fun track(
        eventName: String, action: String, like: String? = null, gender: String? = null,
        role: String? = null, status: String? = null, errorMessage: String? = null
    ) {
        // Only action is required; every other field is added only when non-null.
        val bundle = Bundle().apply {
            putString("action", action)
            like?.let { putString("like", it) }
            gender?.let { putString("gender", it) }
            role?.let { putString("role", it) }
            status?.let { putString("status", it) }
            // Error text goes under the snake-case key "error_message".
            errorMessage?.let { putString("error_message", it) }
        }
        AnalyticsReporter.report(
            BaseApplication.appContext,
            eventName,
            bundle
        )
    }

}
