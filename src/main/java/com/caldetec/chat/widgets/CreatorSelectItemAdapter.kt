/*
 * Binds a list of integers into item_creator rows, showing each number in tv_content and passing
 * the tapped number to onItemClick.
 */
package com.caldetec.chat.widgets

import VelriRen.BaseAdapter as BaseRecyclerAdapter
import adapter.SimpleListAdapter
import android.widget.TextView
import com.mimico.chat.apk.R

class CreatorSelectItemAdapter(data: MutableList<Int>) :
    SimpleListAdapter<Int>(data, R.layout.item_creator) {

    /**
     * A no-op by default. It is read at click time, so assigning it after binding still takes
     * effect.
     */
    var onItemClick: (item: Int) -> Unit = {}
    override fun onBindItem(holder: BaseRecyclerAdapter.ViewHolder, position: Int, viewType: Int, item: Int) {
        val v = holder.itemView
        v.findViewById<TextView>(R.id.tv_content).text = item.toString()
        v.setOnClickListener {
            onItemClick(item)
        }
    }
}
