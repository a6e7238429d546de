package JalvaFen

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

/**
 * Only the language key is optional; a null language leaves it out of the bundle.
 */
object LanguageEvents {
    fun track(eventName: String, action: String, interfaceLanguage: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            interfaceLanguage?.let { putString("language", it) }
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }

}
