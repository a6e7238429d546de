package JalvaFen

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object RewardAdEvents {
    fun track(eventName: String, action: String, entrance: String) {

        // Action and entrance are always written; entrance has no default here.
        val bundle = Bundle().apply {
            putString("action", action)
            putString("entrance", entrance)
        }

        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }

}
