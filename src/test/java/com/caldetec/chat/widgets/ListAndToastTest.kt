/*
 * Checks CreatorSelectItemAdapter's rows and click routing, then ToastHelper's text, success mark,
 * blank-message filter and calls from a worker thread, reading every shown toast through
 * Robolectric's ShadowToast. SpUtils is bound to the application before each test.
 */
package com.caldetec.chat.widgets

import CallsBankersDeparture.SpUtils
import VelriRen.BaseAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bribeza.base.app.BaseApplication
import com.caldetec.chat.databinding.ToastRemindBinding
import com.mimico.chat.apk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The one-layout list adapter (CreatorSelectItemAdapter over adapter.SimpleListAdapter) and the app's toast. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ListAndToastTest {

    @Before
    fun bindStore() {
        SpUtils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Makes a holder for the row's view type under a bare FrameLayout and binds it to that
     * position, as the RecyclerView would.
     */
    private fun bindRow(adapter: CreatorSelectItemAdapter, position: Int): BaseAdapter.ViewHolder {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun creatorListHasOnlyItemRowsAndRoutesEachClickToTheBoundItem() {
        val adapter = CreatorSelectItemAdapter(mutableListOf(3, 5, 8))
        // Three items give three rows, and both ends are item rows, so there is no header or
        // footer row.
        assertEquals(3, adapter.itemCount)
        assertEquals(BaseAdapter.TYPE_ITEM, adapter.getItemViewType(0))
        assertEquals(BaseAdapter.TYPE_ITEM, adapter.getItemViewType(2))

        val clicked = mutableListOf<Int>()
        // A click before a listener is set does nothing.
        bindRow(adapter, 0).itemView.performClick()
        adapter.onItemClick = { clicked += it }

        val holder = bindRow(adapter, 1)
        // The item 5 is shown as its decimal text.
        assertEquals("5", holder.itemView.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        holder.itemView.performClick()
        // The same holder rebound to another row reports that row's item.
        adapter.onBindViewHolder(holder, 2)
        holder.itemView.performClick()
        // The click on row 0 came before the listener was set, so item 3 is not recorded.
        assertEquals(listOf(5, 8), clicked)
    }

    @Test
    fun toastShowsTheMessageWithTheSuccessMarkOnlyWhenAskedAndFromAnyThread() {
        ToastHelper.show("Plain")
        var view = ShadowToast.getLatestToast().view!!
        assertEquals("Plain", ToastRemindBinding.bind(view).tvToastContent.text.toString())
        assertEquals(View.GONE, ToastRemindBinding.bind(view).ivToast.visibility)

        ToastHelper.show("Unlocked", true)
        view = ShadowToast.getLatestToast().view!!
        assertEquals("Unlocked", ToastRemindBinding.bind(view).tvToastContent.text.toString())
        assertEquals(View.VISIBLE, ToastRemindBinding.bind(view).ivToast.visibility)
        // Both calls showed a toast, so the count is two.
        assertEquals(2, ShadowToast.shownToastCount())

        // Blank messages show nothing.
        ToastHelper.show("  ")
        assertEquals(2, ShadowToast.shownToastCount())

        val worker = Thread { ToastHelper.show("From worker") }
        worker.start()
        worker.join()
        // Idling the main looper before counting lets any work the worker handed to the main
        // thread run first.
        ShadowLooper.idleMainLooper()
        assertEquals(3, ShadowToast.shownToastCount())
        view = ShadowToast.getLatestToast().view!!
        assertEquals("From worker", ToastRemindBinding.bind(view).tvToastContent.text.toString())
    }

    @Test
    fun noToastBeforeAnyMessage() {
        // Relies on Robolectric clearing ShadowToast's record between tests, so toasts from the
        // other test are not seen.
        assertNull(ShadowToast.getLatestToast())
    }
}
