package FilmSampleKashmiri

import android.content.Context

/** The user that reports (analytics and crash reports) are made for. */
object AnalyticsUser {

    var userId: String = ""
        private set

    /** Makes uid the user of the reports from now on. */
    fun setUser(context: Context, uid: String) {
        userId = uid
    }
}
