package JalvaFen

import android.os.Bundle
import com.bribeza.base.app.BaseApplication

object SimpleActionEvents {
    fun track(eventName: String, action: String) {

        // Only the action key is set; this event carries no other parameters.
        val bundle = Bundle().apply {
            putString("action", action)
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }

}
