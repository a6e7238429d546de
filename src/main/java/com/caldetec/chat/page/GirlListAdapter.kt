/*
 * Shows RoleItem cards, each with an avatar taken from a mipmap resource named after the role, and
 * keeps one selected row. Tapping a card moves the selection, rebinds only the old and new rows so
 * the gradient border and mark follow the tap, and then passes the item to the listener from
 * setItemClickListener. setItems replaces the whole list but keeps the selected index, while clear
 * resets it to 0.
 */
package com.caldetec.chat.page

import JoinLinearCriteria.RoundGradientDrawable
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.caldetec.chat.base.util.ViewHelper
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.ItemGirlListBinding
import com.bribeza.base.app.BaseApplication

class GirlListAdapter : RecyclerView.Adapter<GirlListAdapter.GirlViewHolder>() {

    private val items: MutableList<RoleItem> = mutableListOf()
    /**
     * Starts at 0, so the first row is highlighted before any tap; setItems leaves it unchanged.
     */
    private var selectedPosition: Int = 0
    private var itemClickListener: (RoleItem) -> Unit = {}

    /**
     * Copies data's elements into the adapter's own list, so later changes to the caller's list do
     * not show until setItems is called again; then rebinds every row.
     */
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
        val item = items[position]

        // 选中项的边框效果
        if (selectedPosition == position) {
            holder.binding.vSelectedMark.visibility = View.VISIBLE
            holder.binding.flSelectedBorder.background = createSelectedBackground()
        } else {
            holder.binding.vSelectedMark.visibility = View.GONE
            // 需要设置 selectedBorder 没有背景
            holder.binding.flSelectedBorder.background = null
        }

        // Rounds every card to 12 dp, the same radius the selected border uses.
        ViewHelper.setRadius(
            holder.binding.root,
            SizeUtils.dp2px(12.0f)
        )

        holder.binding.ivAvatar.context.resources.apply {
            // A roleName of X gives role_x_1; getIdentifier returns 0 when the app package has no
            // mipmap of that name.
            val imageName = "role_${item.roleName.lowercase()}_1"
            val resId = getIdentifier(imageName, "mipmap", BaseApplication.appContext.packageName)
            // The override requests a decode at 80 by 110 dp in pixels, for example 240 by 330 px
            // at density 3.
            Glide.with(holder.binding.ivAvatar)
                .load(resId)
                .override(
                    SizeUtils.dp2px(80.0f),
                    SizeUtils.dp2px(110.0f)
                )
                .into(holder.binding.ivAvatar)
        }

        holder.binding.root.setOnClickListener {
            val previous = selectedPosition
            // Reads the holder's position when the click happens, not the position it was bound
            // at.
            selectedPosition = holder.absoluteAdapterPosition
            // Both rows are rebound, so the new one gains the border and mark and the old one
            // loses them; tapping the selected row again just rebinds it twice.
            notifyItemChanged(selectedPosition)
            notifyItemChanged(previous)
            itemClickListener(item)
        }
    }

    /**
     * Builds a new drawable on every selected bind, with two gradient colours, a 12 dp corner
     * radius and a 2 dp stroke, each converted to pixels.
     */
    private fun createSelectedBackground(): Drawable {
        val drawable = RoundGradientDrawable()
        drawable.colors = (
            intArrayOf(
                Color.parseColor("#FC267C"),
                Color.parseColor("#FE6A59")
            )
        )
        drawable.setCornerRadius(SizeUtils.dp2px(12.0f))
        drawable.setStrokeWidth(SizeUtils.dp2px(2.0f))
        return drawable
    }

    override fun getItemCount(): Int = items.size

    class GirlViewHolder(val binding: ItemGirlListBinding) : RecyclerView.ViewHolder(binding.root)
}
