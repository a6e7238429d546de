package com.caldetec.chat.page.setup

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the role step's cards: a gap of [spacePx] after every card but the last. */
class SpaceItemDecoration(private val spacePx: Int = 24) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, if (position in 0 until last) spacePx else 0, 0)
    }
}
