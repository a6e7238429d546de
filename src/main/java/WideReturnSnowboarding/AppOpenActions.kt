package WideReturnSnowboarding

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * What happens each time the app is opened (cold start by the splash, hot start by HotAppActivity):
 * the push notifications the app posted are taken down, since the user is now in the app.
 */
object AppOpenActions {

    fun onAppOpened(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
