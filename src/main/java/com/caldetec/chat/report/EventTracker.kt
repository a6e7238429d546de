package com.caldetec.chat.report

import JalvaFen.UnionUnknownSubstitute_2

/**
 * The setup guide's events as the role step names them: the page step, and the role picked
 * ("content"). They go to the guide's reporter, [UnionUnknownSubstitute_2].
 */
object EventTracker {
    fun track(eventName: String, pageName: String, content: String? = null) {
        UnionUnknownSubstitute_2.GramsTransitFeedback(eventName, pageName, role = content)
    }
}
