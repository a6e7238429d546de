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
import com.youth.banner.adapter.BannerAdapter

/**
 * The role cards of the home carousel: the role's first image, its name, a VIP mark for VIP roles
 * and a chat button. A tap on the card goes to the banner listener, a tap on the button to
 * [setOnChatClick]'s listener.
 */
class LoopBannerAdapter(roles: ArrayList<RoleItem>) : BannerAdapter<RoleItem, LoopBannerAdapter.Holder>(roles) {

    private var chatClick: (RoleItem) -> Unit = {}

    /** Sets what the chat button of a card does with its role. */
    fun setOnChatClick(listener: (RoleItem) -> Unit) {
        chatClick = listener
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_loop_banner, parent, false)
        // ViewPager2 pages must fill the pager.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(view)
    }

    override fun onBindView(holder: Holder, data: RoleItem, position: Int, size: Int) {
        holder.name.text = data.roleName
        holder.vip.visibility = if (data.isVip) View.VISIBLE else View.GONE
        val image = data.roleAvatars.firstOrNull() ?: data.roleIcon
        Glide.with(holder.image).load(image).into(holder.image)
        holder.chat.setOnClickListener { chatClick(data) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_banner_role)
        val name: TextView = view.findViewById(R.id.tv_banner_name)
        val vip: View = view.findViewById(R.id.tv_banner_vip)
        val chat: View = view.findViewById(R.id.tv_banner_chat)
    }
}
