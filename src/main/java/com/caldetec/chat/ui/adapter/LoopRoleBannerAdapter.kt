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
 * The chat-background cards of one role's setting screen: each of the role's images (VIP ones
 * marked) and a saved video. While video is on, cards that have a video or an animation carry a
 * video mark. The selected card (the centred one) is drawn opaque, the others dimmed.
 */
class LoopRoleBannerAdapter(
    val roleId: String,
    initialData: List<RoleBannerItem>,
    initialEnabled: Boolean,
) : BannerAdapter<RoleBannerItem, LoopRoleBannerAdapter.Holder>(ArrayList(initialData)) {

    private var videoEnabled = initialEnabled
    private var selectedPosition = 0
    private var onItemClick: (RoleBannerItem) -> Unit = {}

    fun setOnItemClick(listener: (RoleBannerItem) -> Unit) {
        onItemClick = listener
    }

    /** The real position of the card shown first. */
    fun setInitialPosition(position: Int) {
        selectedPosition = position
    }

    fun setShowVideoItems(show: Boolean) = setVideoEnabled(show)

    fun setVideoEnabled(enabled: Boolean) {
        if (videoEnabled == enabled) return
        videoEnabled = enabled
        notifyDataSetChanged()
    }

    /** [position] is the banner's position; the card of that item becomes the selected one. */
    fun setSelectedPosition(position: Int) {
        selectedPosition = getRealPosition(position)
        notifyDataSetChanged()
    }

    /** The item at the banner's [position], or null when there are none. */
    fun getItem(position: Int): RoleBannerItem? = if (realCount == 0) null else getRealData(position)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_role_banner, parent, false)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return Holder(view)
    }

    override fun onBindView(holder: Holder, data: RoleBannerItem, position: Int, size: Int) {
        holder.vip.visibility = if (data.isVip) View.VISIBLE else View.GONE
        val hasVideo = data.videoUrl.isNotEmpty() || data.animationUrl.isNotEmpty()
        holder.video.visibility = if (videoEnabled && hasVideo) View.VISIBLE else View.GONE
        holder.itemView.alpha = if (position == selectedPosition) 1f else 0.6f
        Glide.with(holder.image).load(data.imageUrl.ifEmpty { data.videoUrl }).into(holder.image)
        holder.itemView.setOnClickListener { onItemClick(data) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_role_banner)
        val vip: View = view.findViewById(R.id.tv_role_banner_vip)
        val video: View = view.findViewById(R.id.tv_role_banner_video)
    }
}
