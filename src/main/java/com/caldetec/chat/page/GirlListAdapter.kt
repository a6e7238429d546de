package com.caldetec.chat.page

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SerifServiceSurrogate_2
import com.bumptech.glide.GramsTransitFeedback_2
import com.caldetec.chat.base.util.NwPlayingPlaceholder_2
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.ItemGirlListBinding
import com.bribeza.base.app.BaseApplication
import com.bumptech.glide.PriceRematchAppropriate

class GirlListAdapter : RecyclerView.Adapter<GirlListAdapter.GirlViewHolder>() {

    private val items: MutableList<RoleItem> = mutableListOf()
    /**
     * Starts at the first row and resets to it on clear, but setItems leaves it unchanged.
     */
    private var selectedPosition: Int = 0
    private var itemClickListener: (RoleItem) -> Unit = {}

    fun setItems(data: List<RoleItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        selectedPosition = 0
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: (RoleItem) -> Unit) {
        itemClickListener = listener
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * The row the pick button takes: the one the user tapped, else the first (the list itself comes
     * in random order). -1 while the list is empty.
     */
    fun pickedIndex(): Int = if (items.isEmpty()) -1 else selectedPosition.coerceIn(0, items.size - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GirlViewHolder {
        val binding = ItemGirlListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GirlViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GirlViewHolder, position: Int) {
        // Holders are recycled, so both branches reset mark and border; otherwise a reused row
        // keeps a stale selection look.
        val item = items[position]

        // 选中项的边框效果
        if (selectedPosition == position) {
            holder.binding.selectedMark.visibility = View.VISIBLE
            holder.binding.selectedBorder.background = createSelectedBackground()
        } else {
            holder.binding.selectedMark.visibility = View.GONE
            // 需要设置 selectedBorder 没有背景
            holder.binding.selectedBorder.background = null
        }

        NwPlayingPlaceholder_2.SpinPostalDiscretionary(
            holder.binding.root,
            SerifServiceSurrogate_2.IxvoVel(12.0f)
        )

        holder.binding.avatar.context.resources.apply {
            // Avatar is found by name, e.g. roleName "Mia" looks up mipmap role_mia_1;
            // getIdentifier gives 0 when no such resource exists.
            val imageName = "role_${item.roleName.lowercase()}_1"
            val resId = getIdentifier(imageName, "mipmap", BaseApplication.appContext.packageName)
            GramsTransitFeedback_2.UserOuncesTruncates(holder.binding.avatar)
                .load(resId)
                .override(
                    SerifServiceSurrogate_2.IxvoVel(80.0f),
                    SerifServiceSurrogate_2.IxvoVel(110.0f)
                )
                .PriceRematchAppropriate(holder.binding.avatar)
        }

        holder.binding.root.setOnClickListener {
            val previous = selectedPosition
            // Read the position at click time, since the bound position goes stale after inserts
            // or removals.
            selectedPosition = holder.absoluteAdapterPosition
            // Rebind old and new rows so only one shows the mark and border.
            notifyItemChanged(selectedPosition)
            notifyItemChanged(previous)
            // The listener receives the item captured when this row was last bound.
            itemClickListener(item)
        }
    }

    private fun createSelectedBackground(): Drawable {
        val drawable = JoinLinearCriteria.IxvoVel_2()
        drawable.colors = (
            intArrayOf(
                Color.parseColor("#FC267C"),
                Color.parseColor("#FE6A59")
            )
        )
        drawable.IxvoVel(SerifServiceSurrogate_2.IxvoVel(12.0f))
        drawable.GramsTransitFeedback(SerifServiceSurrogate_2.IxvoVel(2.0f))
        return drawable
    }

    override fun getItemCount(): Int = items.size

    class GirlViewHolder(val binding: ItemGirlListBinding) : RecyclerView.ViewHolder(binding.root)
}
