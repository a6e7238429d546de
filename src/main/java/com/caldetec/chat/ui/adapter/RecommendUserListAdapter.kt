/*
 * setItems copies the given roles into the adapter's own list and redraws every row, and getItems
 * hands back a separate copy. Rows inflate item_recommend_user. A tap forwards the bound role to
 * onItemClick, which the screen sets. The image falls back from the icon to the first avatar.
 */
package com.caldetec.chat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldetec.chat.data.response.RoleItem
import com.mimico.chat.apk.R

/** The recommended roles of the chats tab: image, name and a VIP mark; a tap hands on the role. */
class RecommendUserListAdapter : RecyclerView.Adapter<RecommendUserListAdapter.Holder>() {

    /**
     * Owned by the adapter; callers change it only through setItems.
     */
    private val items = ArrayList<RoleItem>()
    var onItemClick: (RoleItem) -> Unit = {}

    fun setItems(list: List<RoleItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** A copy of the shown roles. */
    fun getItems(): List<RoleItem> = ArrayList(items)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val role = items[position]
        holder.name.text = role.roleName
        holder.vip.visibility = if (role.isVip) View.VISIBLE else View.GONE
        // An empty roleIcon falls back to the first avatar: with icon "" and avatars [a, b], a is
        // loaded. If both are empty, Glide gets null.
        Glide.with(holder.avatar).load(role.roleIcon.ifEmpty { role.roleAvatars.firstOrNull() }).into(holder.avatar)
        // The role is captured at bind time, so the listener gets the item shown in the row.
        holder.itemView.setOnClickListener { onItemClick(role) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_recommend_avatar)
        val name: TextView = view.findViewById(R.id.tv_recommend_name)
        val vip: View = view.findViewById(R.id.tv_recommend_vip)
    }
}
