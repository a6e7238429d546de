package com.bribeza.live.event

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Observer
import com.bribeza.base.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class EventIntentLiveDataTest {

    @Test
    fun eventsReachObserversOnTheMainThreadFromAnyThread() {
        val seen = mutableListOf<String>()
        val observer = Observer<EventWrapper> { seen.add(it.event + ":" + it.data?.getStringExtra("role_id")) }
        EventIntentLiveData.liveEvent.observeForever(observer)
        try {
            EventIntentLiveData.post(EventWrapper("edit_custom_role", Intent().putExtra("role_id", "r1")))
            assertEquals(listOf("edit_custom_role:r1"), seen)

            val worker = Thread { EventIntentLiveData.post(EventWrapper("delete_custom_role")) }
            worker.start()
            worker.join()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("edit_custom_role:r1", "delete_custom_role:null"), seen)
        } finally {
            EventIntentLiveData.liveEvent.removeObserver(observer)
        }
    }
}
