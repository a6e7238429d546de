package com.bribeza.live.event

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * The app-wide event bus: screens post named events, and screens alive at the time observe
 * liveEvent while they are started.
 */
object EventIntentLiveData {

    /** The latest event; an observer added later also receives the last one posted. */
    val liveEvent = MutableLiveData<EventWrapper>()

    /**
     * Posts event. On the main thread observers get it at once; from another thread it is
     * delivered on the main thread, and of several posted before that only the last arrives.
     */
    fun post(event: EventWrapper) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveEvent.value = event
        } else {
            liveEvent.postValue(event)
        }
    }
}
