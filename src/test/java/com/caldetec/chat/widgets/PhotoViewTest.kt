/*
 * Feeds synthetic MotionEvents straight into PhotoView.onTouchEvent and records its alpha, exit
 * and click callbacks in this test's fields, then checks that a ChatPhotoCountDownView restarted
 * for a second photo keeps only the second timer. JUnit makes a new test instance per test, so the
 * recorded lists and counters start empty each time.
 */
package com.caldetec.chat.widgets

import android.os.Looper
import android.view.MotionEvent
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.bribeza.base.app.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The picture viewer's photo: tap, drag-to-exit and spring back; a chat photo's countdown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PhotoViewTest {

    private val alphas = mutableListOf<Float>()
    private var exits = 0
    private var clicks = 0

    private fun photo() = PhotoView(RuntimeEnvironment.getApplication()).apply {
        // A 400 px height gives the drag a size: 100 px down fades alpha to 0.5, so the fade spans
        // 200 px.
        layout(0, 0, 100, 400)
        setOnAlphaChange { alphas += it }
        setOnImageExit { exits++ }
        setOnClickListener { clicks++ }
    }

    private fun PhotoView.touch(action: Int, y: Float) {
        // x stays at 50, the middle of the 100 px width; only y changes between events.
        val event = MotionEvent.obtain(0L, 0L, action, 50f, y, 0)
        onTouchEvent(event)
        event.recycle()
    }

    @Test
    fun aTouchThatDoesNotMoveIsAClick() {
        val view = photo()
        view.touch(MotionEvent.ACTION_DOWN, 100f)
        view.touch(MotionEvent.ACTION_UP, 100f)
        assertEquals(1, clicks)
        assertEquals(0, exits)
        // A touch that does not move reports no alpha change at all.
        assertEquals(emptyList<Float>(), alphas)
    }

    @Test
    fun aLongDragExitsAndAShortOneSpringsBack() {
        val view = photo()
        // 100 of 400 px down: half of the fade distance (200 px).
        view.touch(MotionEvent.ACTION_DOWN, 0f)
        view.touch(MotionEvent.ACTION_MOVE, 100f)
        assertEquals(100f, view.translationY, 0.01f)
        assertEquals(0.5f, alphas.last(), 0.01f)
        // Released 60 px from where it went down, so the photo springs back: translation 0 and
        // alpha 1 right away, with no exit.
        view.touch(MotionEvent.ACTION_UP, 60f)
        assertEquals(0, exits)
        assertEquals(0f, view.translationY, 0.01f)
        assertEquals(1f, alphas.last(), 0.01f)

        view.touch(MotionEvent.ACTION_DOWN, 300f)
        view.touch(MotionEvent.ACTION_MOVE, 50f)
        // A move 250 px up, past the 200 px fade span, brings alpha to 0.
        assertEquals(0f, alphas.last(), 0.01f)
        // Released 150 px above where it went down, which counts as an exit and not as a click.
        view.touch(MotionEvent.ACTION_UP, 150f)
        assertEquals(1, exits)
        assertEquals(0, clicks)
    }

    @Test
    fun aCountdownRowReboundToAnExpiredPhotoStopsTheEarlierTimer() {
        val view = ChatPhotoCountDownView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
        val ended = mutableListOf<String>()
        view.start(System.currentTimeMillis(), "a", 3_000) { ended += "a" }
        // Rebinding to a photo stamped 0 replaces the timer started for "a".
        view.start(0, "b", 3_000) { ended += "b" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // Five seconds pass, more than the 3 s of both, yet only "b" ends, and the text is
        // cleared.
        assertEquals(listOf("b"), ended)
        assertEquals("", view.text.toString())
    }
}
