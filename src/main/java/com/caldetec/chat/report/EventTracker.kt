package com.caldetec.chat.report

import JalvaFen.GuideEvents

/**
 * The setup guide's events as the role step names them: the page step, and the role picked
 * ("content"). They go to the guide's reporter, [GuideEvents].
 */
object EventTracker {
    fun track(eventName: String, pageName: String, content: String? = null) {
        GuideEvents.track(eventName, pageName, role = content)
    }
}
