/*
 * Reports profile changes under the fixed event name "ud_profile_info". The two codes are stored
 * with putInt, so they stay Int values rather than strings.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object ProfileEvents {

    fun track(profileAction: Int, profileType: Int) {
        val bundle = Bundle().apply {
            putInt("profile_action", profileAction)
            putInt("profile_type", profileType)
        }
        AnalyticsReporter.report(BaseApplication.appContext, "ud_profile_info", bundle)
    }
}
