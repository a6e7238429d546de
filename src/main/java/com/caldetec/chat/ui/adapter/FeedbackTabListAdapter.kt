/*
 * setTabs sets the categories and the chosen index, then redraws. A tap moves the selection,
 * redraws every tab and then calls the listener. A selected tab is white text on purple; the
 * others are gray on a transparent background. The adapter installs a horizontal layout manager
 * when it is attached.
 */
package com.caldetec.chat.ui.adapter

import DaldeVik.AutoFaqCategory
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The category tabs of a support question-list row: tapping a tab selects it and hands its index
 * and category to the listener.
 */
class FeedbackTabListAdapter : RecyclerView.Adapter<FeedbackTabListAdapter.TabHolder>() {

    class TabHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * setTabs does not range-check this index; an index outside tabs leaves no tab highlighted.
     */
    private var selected = 0
    private var tabs: List<AutoFaqCategory> = emptyList()
    private var listener: (Int, AutoFaqCategory) -> Unit = { _, _ -> }

    /** Shows the categories with the tab at selectedIndex chosen. */
    fun setTabs(selectedIndex: Int, data: List<AutoFaqCategory>) {
        selected = selectedIndex
        tabs = data
        notifyDataSetChanged()
    }

    fun setOnTabClick(listener: (Int, AutoFaqCategory) -> Unit) {
        this.listener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Attaching this adapter replaces any layout manager the RecyclerView had.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TabHolder(TextView(parent.context).apply {
        setPadding(24, 12, 24, 12)
    })

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val tab = tabs[position]
        holder.textView.text = tab.category
        holder.textView.setTextColor(if (position == selected) Color.WHITE else Color.GRAY)
        holder.textView.setBackgroundColor(if (position == selected) 0xFF6C4DFF.toInt() else Color.TRANSPARENT)
        holder.textView.setOnClickListener {
            // Read at tap time rather than from the bound position, so it stays right after items
            // shift. NO_POSITION means the holder is being removed or awaits layout, and the tap
            // is then ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            selected = index
            // The full redraw clears the old highlight before the listener receives, for example,
            // index 2 and tabs[2].
            notifyDataSetChanged()
            listener(index, tabs[index])
        }
    }

    override fun getItemCount() = tabs.size
}
