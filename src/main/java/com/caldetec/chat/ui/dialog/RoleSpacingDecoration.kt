package com.caldetec.chat.ui.dialog

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even 4dp spacing around each interest chip of the role filter. */
class RoleSpacingDecoration : RecyclerView.ItemDecoration() {
    private val space = (4F * Resources.getSystem().displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
