package com.caldetec.chat.ui.adapter

import BasalSuffixGrandson.GalleryItem
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.SizeUtils

/**
 * The photo grid of the chat gallery (ConversationGalleryFragment): one square image per photo
 * the role sent; a tap hands the photo to the listener.
 */
class GalleryListAdapter : RecyclerView.Adapter<GalleryListAdapter.Holder>() {

    private val items: MutableList<GalleryItem> = ArrayList()

    /** The addresses of the photos shown, in order (the photo pager pages through them). */
    val data: List<String> get() = items.map { it.url }

    private var onPhotoClick: (GalleryItem) -> Unit = {}

    fun setOnPhotoClick(listener: (GalleryItem) -> Unit) {
        onPhotoClick = listener
    }

    /** Replaces the photos shown. */
    fun setData(list: List<GalleryItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(160f))
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        Glide.with(holder.image).load(item.url).into(holder.image)
        holder.image.setOnClickListener { onPhotoClick(item) }
    }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
