/*
 * setItems replaces the whole backing list and redraws every row. Each bind rebuilds the row's
 * click listeners from the item held at that moment. Row taps, long presses and delete taps go to
 * the three callback properties the screen sets. Pin taps call UserRoleListManager directly
 * instead of a callback.
 */
package com.caldetec.chat.ui.adapter

import BasalSuffixGrandson.ChatUserInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldetec.chat.data.UserRoleListManager
import com.mimico.chat.apk.R

/**
 * The chats of the chats tab: role image, name, last message, unread count, pin/unpin and delete.
 * A pinned chat has a positive init point; pinning goes through UserRoleListManager, which
 * re-sorts, stores and publishes the list.
 */
class ChatUserListAdapter : RecyclerView.Adapter<ChatUserListAdapter.Holder>() {

    /**
     * The adapter's own copy: later changes to the caller's list show only after another setItems.
     */
    private val items = ArrayList<ChatUserInfo>()
    var onItemClick: (ChatUserInfo) -> Unit = {}
    var onItemLongClick: (ChatUserInfo) -> Unit = {}
    var onDeleteClick: (ChatUserInfo) -> Unit = {}

    fun setItems(list: List<ChatUserInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_user, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = items[position]
        val role = user.chatRole
        holder.name.text = role?.roleName.orEmpty()
        holder.message.text = user.lastMessage
        // The badge is hidden at zero or below but its text is still set; a count of 3 shows "3".
        holder.unread.visibility = if (user.unreadCount > 0) View.VISIBLE else View.GONE
        holder.unread.text = user.unreadCount.toString()
        // With no chatRole, null is handed to Glide as the model.
        Glide.with(holder.avatar).load(role?.roleIcon).into(holder.avatar)
        // Read at bind time, so both the label and the action are fixed until the row is rebound.
        // For example, initPoint 5 shows unpin, and a tap calls unpinUser.
        val pinned = user.initPoint > 0
        holder.pin.setText(if (pinned) R.string.home_unpin else R.string.home_pin)
        holder.pin.setOnClickListener {
            if (pinned) UserRoleListManager.unpinUser(user) else UserRoleListManager.pinUser(user)
        }
        holder.delete.setOnClickListener { onDeleteClick(user) }
        holder.itemView.setOnClickListener { onItemClick(user) }
        // Returning true consumes the long press.
        holder.itemView.setOnLongClickListener {
            onItemLongClick(user)
            true
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_chat_avatar)
        val name: TextView = view.findViewById(R.id.tv_chat_name)
        val message: TextView = view.findViewById(R.id.tv_chat_message)
        val unread: TextView = view.findViewById(R.id.tv_chat_unread)
        val pin: TextView = view.findViewById(R.id.tv_chat_pin)
        val delete: View = view.findViewById(R.id.tv_chat_delete)
    }
}
