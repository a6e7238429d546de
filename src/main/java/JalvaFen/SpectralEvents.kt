/*
 * Reports role-linked actions. Action, role_id and role_name are always put in the Bundle, while
 * content and entrance are added only when non-null, and the Bundle then goes to
 * AnalyticsReporter.report.
 */
package JalvaFen

import android.os.Bundle

import com.bribeza.base.app.BaseApplication

object SpectralEvents {

    fun track(eventName: String, action: String, roleId: String, roleName: String, content: String? = null, entrance: String? = null) {
        val bundle = Bundle().apply {
            putString("action", action)
            putString("role_id", roleId)
            putString("role_name", roleName)
            content?.let { putString("content", it) }
            // With both optional values null, the Bundle has exactly the three keys action,
            // role_id and role_name.
            entrance?.let { putString("entrance", it) }
        }
        AnalyticsReporter.report(BaseApplication.appContext, eventName, bundle)
    }
}
