package com.caldetec.chat.ui.adapter

import DaldeVik.Interest
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldetec.chat.widgets.ToastHelper as Toaster
import com.mimico.chat.apk.R

/**
 * The interest chips of the role filter. A tap selects or unselects an interest; at most
 * [MAX_SELECTED] are selected, a tap on a further one only shows a toast. The selection keeps the
 * order of selecting.
 */
class RoleInterestListAdapter : RecyclerView.Adapter<RoleInterestListAdapter.Holder>() {

    private val items = ArrayList<Interest>()
    private val selected = LinkedHashSet<String>()
    private var onSelectionChanged: (Int) -> Unit = {}

    fun submitList(list: List<Interest>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun selectedIds(): List<String> = selected.toList()

    /** Selects these ids (the first [MAX_SELECTED] of them) without calling the change listener. */
    fun setSelectedIds(ids: List<String>) {
        selected.clear()
        selected.addAll(ids.filter { it.isNotEmpty() }.take(MAX_SELECTED))
        notifyDataSetChanged()
    }

    fun setOnSelectionChanged(listener: (Int) -> Unit) {
        onSelectionChanged = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_role_interest, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val interest = items[position]
        val on = interest.interestId in selected
        holder.text.text = interest.title
        holder.text.isSelected = on
        holder.text.setBackgroundResource(if (on) R.drawable.bg_home_interest_on else R.drawable.bg_home_interest)
        holder.text.setOnClickListener { toggle(interest.interestId, holder.text) }
    }

    private fun toggle(id: String, view: TextView) {
        if (!selected.remove(id)) {
            if (selected.size >= MAX_SELECTED) {
                Toaster.show(view.context.getString(R.string.home_interest_limit))
                return
            }
            selected.add(id)
        }
        notifyDataSetChanged()
        onSelectionChanged(selected.size)
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    companion object {
        const val MAX_SELECTED = 5
    }
}
