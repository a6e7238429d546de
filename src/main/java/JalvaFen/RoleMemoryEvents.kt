/*
 * Sends the action under the fixed event name "ud_role_memory", so callers supply only the action
 * string.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object RoleMemoryEvents {

    fun track(action: String) {
        val bundle = Bundle().apply {
            putString("action", action)
        }
        AnalyticsReporter.report(BaseApplication.appContext, "ud_role_memory", bundle)
    }
}
