// Stand-in for the rewarded-ad service (no ad network can be had here). It shows no ad and never
// grants a reward by itself: every request answers "no reward", unless a test's own call
// (grantNextReward) has said that the next ad is watched to the end.
package com.caldetec.chat.ad

import android.os.Handler
import android.os.Looper

object RewardAdStandIn {
    private val handler = Handler(Looper.getMainLooper())
    private var rewardNext = false

    /** For tests only: the next ad shown counts as watched to the end. */
    fun grantNextReward() {
        rewardNext = true
    }

    /** Shows the rewarded ad of placement; onFinished(rewarded) runs on the main thread. */
    fun show(placement: String, onFinished: (Boolean) -> Unit) {
        val rewarded = rewardNext
        rewardNext = false
        handler.post { onFinished(rewarded) }
    }
}
