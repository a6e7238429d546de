package JalvaFen

import com.caldetec.chat.analytics.Analytics

/**
 * The names the screens call the app's event reporters by. Each hands on to the reporter that
 * sends the same fields; EventTracker's four names (the screens of one generation use all four)
 * are the plain event log, [Analytics].
 */
object EventTracker {
    fun track(eventName: String, action: String) = Analytics.trackEvent(eventName, action)

    fun trackEvent(eventName: String, action: String) = Analytics.trackEvent(eventName, action)

    fun onEvent(eventName: String, action: String) = Analytics.trackEvent(eventName, action)

    fun report(event: String, from: String) = Analytics.trackEvent(event, from)
}

/** Custom role steps: event name and action. */
object ArrowProcessObstruction_2 {
    fun track(eventName: String, action: String) = ActionEvents.track(eventName, action)
}

/** The role settings sheet: event name and action. */
object HomeRematchMetering_2 {
    fun track(eventName: String, action: String) = RematchEvents.track(eventName, action)
}

/** The rating popup: event name and action. */
object NwPlayingPlaceholder_2 {
    fun track(eventName: String, action: String) = VisibilityEvents.track(eventName, action)
}

/** The photo page: event name and action. */
object AwakePersonExposure_2 {
    fun track(eventName: String, action: String) = ImageEvents.track(eventName, action)
}

/** Home cards: event name, action and the role's name. */
object IdiomIssuingKilocalorie_2 {
    fun track(eventName: String, action: String, role: String? = null) = RoleEvents.track(eventName, action, role)
}

/** The role memory dialogs: action only. */
object DoOnlineAllocated_2 {
    fun track(action: String) = RoleMemoryEvents.track(action)
}

/** Profile pages opened from the drawer: which page and from where. */
object PlaysRestoreThousands_2 {
    fun track(profileAction: Int, profileType: Int) = ProfileEvents.track(profileAction, profileType)
}

/** Sign-in status: the step, where sign-in started, the method and the error when it failed. */
object BuiltCosmicChildren_2 {
    fun track(
        eventName: String, step: String, type: String? = null, method: String? = null, error_message: String? = null
    ) {
        val bundle = android.os.Bundle().apply {
            putString("action", step)
            type?.let { putString("type", it) }
            method?.let { putString("method", it) }
            error_message?.let { putString("error_message", it) }
        }
        android.util.Log.d("Analytics", "$eventName $bundle")
        AnalyticsReporter.report(com.bribeza.base.app.BaseApplication.appContext, eventName, bundle)
    }
}

/** The chat page: event name, action, the role's id and name, and optionally content and entrance. */
object InsPascalSpectral_2 {
    fun track(
        eventName: String, action: String, roleId: String, roleName: String, content: String? = null, entrance: String? = null
    ) = SpectralEvents.track(eventName, action, roleId, roleName, content, entrance)
}

/** The chat settings page: event name and action. */
object NodesGuidedHorizontally_2 {
    fun track(eventName: String, action: String) = PlaybackEvents.track(eventName, action)
}

/** Funnel steps (the app opening, ...). */
object FormsIterateEnumeration_2 {
    fun track(event: String) = FunnelEvents.track(event)
}
