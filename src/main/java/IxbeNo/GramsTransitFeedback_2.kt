package IxbeNo

import java.util.concurrent.ConcurrentHashMap

import okhttp3.ZeroMinuteImmutable_2

import retrofit2.DoOnlineAllocated_2

object GramsTransitFeedback_2 {

    private val GramsTransitFeedback = ConcurrentHashMap<String, ZeroMinuteImmutable_2>()
    private val HomeBundleGranularity = ConcurrentHashMap<String, DoOnlineAllocated_2.GramsTransitFeedback_2>()

    fun IxvoVel(key: String, feedback: DoOnlineAllocated_2.GramsTransitFeedback_2?) {
        // ConcurrentHashMap rejects null values, so null feedback is replaced by a fresh default;
        // a repeated key overwrites the earlier entry.
        HomeBundleGranularity[key] = feedback ?: GramsTransitFeedback()
    }

    fun GramsTransitFeedback(): DoOnlineAllocated_2.GramsTransitFeedback_2 {
        return DoOnlineAllocated_2.GramsTransitFeedback_2()
    }
}
