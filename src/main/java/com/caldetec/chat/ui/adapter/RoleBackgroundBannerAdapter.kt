package com.caldetec.chat.ui.adapter

import BasalSuffixGrandson.RoleBannerItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.mimico.chat.apk.R
import com.youth.banner.adapter.BannerAdapter

/**
 * The background cards of the chat gallery's backgrounds page (ConversationBackgroundFragment):
 * the role's avatars (VIP ones marked) and a saved video. While the animation switch is on, cards
 * with an animation or a video carry a video mark. The card whose image is selected is drawn
 * opaque, the others dimmed.
 */
class RoleBackgroundBannerAdapter(
    val roleId: String,
    data: List<RoleBannerItem>,
    private var animationOn: Boolean,
) : BannerAdapter<RoleBannerItem, RoleBackgroundBannerAdapter.Holder>(data) {

    private var selectedImage = ""

    /** The switch changed: the video marks follow it at once. */
    fun updateAnimationOn(on: Boolean) {
        setAnimationOn(on)
        notifyDataSetChanged()
    }

    /** Sets whether the animation switch is on (before the cards are shown). */
    fun setAnimationOn(on: Boolean) {
        animationOn = on
    }

    /** Marks the card with this image as the selected one. */
    fun setSelectedImage(imageUrl: String) {
        selectedImage = imageUrl
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_role_banner, parent, false)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(view)
    }

    override fun onBindView(holder: Holder, data: RoleBannerItem, position: Int, size: Int) {
        holder.vip.visibility = if (data.isVip) View.VISIBLE else View.GONE
        val hasVideo = data.videoUrl.isNotEmpty() || data.animationUrl.isNotEmpty()
        holder.video.visibility = if (animationOn && hasVideo) View.VISIBLE else View.GONE
        holder.itemView.alpha = if (data.imageUrl == selectedImage) 1f else 0.6f
        Glide.with(holder.image).load(data.imageUrl.ifEmpty { data.videoUrl }).into(holder.image)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_role_banner)
        val vip: View = view.findViewById(R.id.tv_role_banner_vip)
        val video: View = view.findViewById(R.id.tv_role_banner_video)
    }
}
