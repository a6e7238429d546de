/*
 * RecyclerView that snaps to one item per page through a PagerSnapHelper and turns off item
 * animations. A scroll listener asks the snap helper for the snapped view when the scroll state
 * changes. It reports that view's adapter position to a settable listener only once scrolling is
 * idle and the page has changed, and the last reported page is kept in currentPage.
 */
package com.caldetec.chat.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PageSnapRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {

    private var currentPage = 0
    /**
     * Starts as a no-op, so scroll events before setPageSelectListener is called do nothing.
     */
    private var pageSelectListener: (position: Int) -> Unit = {}

    init {
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)

        val itemAnimator = getItemAnimator()

        // Zero durations make adds, changes, moves and removals apply at once; change animations
        // are also switched off below for SimpleItemAnimator.
        itemAnimator?.addDuration = 0
        itemAnimator?.changeDuration = 0
        itemAnimator?.moveDuration = 0
        itemAnimator?.removeDuration = 0

        when (itemAnimator) {
            is SimpleItemAnimator -> {
                itemAnimator.supportsChangeAnimations = false
            }
        }
        // Reports the snapped page once scrolling has settled on a new one
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager ?: return
                val currentScrollView = snapHelper.findSnapView(layoutManager) ?: return
                val pageNo = layoutManager.getPosition(currentScrollView)

                // Example: settling from page 0 on page 2 calls the listener with 2 and stores 2;
                // settling on page 2 again does nothing.
                if (pageNo != currentPage) {
                    if (newState == SCROLL_STATE_IDLE) {
                        // A position of -1 is not reported, but it is still stored in currentPage
                        // below.
                        if(pageNo != -1){
                            pageSelectListener(pageNo)
                        }
                        currentPage = pageNo
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

    }

    fun setPageSelectListener(listener: (position: Int) -> Unit) {
        pageSelectListener = listener
    }
}
