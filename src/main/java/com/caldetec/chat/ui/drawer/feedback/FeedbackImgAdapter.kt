/*
 * Shows up to three picked image URIs in a RecyclerView, followed by an "add" tail cell while
 * fewer than three are present. getItemViewType marks the slot right after the last picture as
 * type 1, and onCreateViewHolder uses that type to inflate the tail layout; every other slot
 * becomes a picture cell loaded with Glide. Delete and add taps go out through the onDeleteImage
 * and onAddImage callbacks, which do nothing until assigned.
 */
package com.caldetec.chat.ui.drawer.feedback

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.mimico.chat.apk.R

class FeedbackImgAdapter(pictureList: List<Uri>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * The adapter only reads this list and never changes it.
     */
    private var pictures: List<Uri> = pictureList

    /**
     * Receives the adapter position of the picture whose delete icon was tapped.
     */
    var onDeleteImage: (Int) -> Unit = {}

    var onAddImage: () -> Unit = {}

    // At most three pictures; below that an extra "add" cell is shown at the end.
    override fun getItemCount(): Int {
        if (pictures.size == 3) return 3
        // With two pictures the count is 3: positions 0 and 1 are pictures and position 2 is the
        // add cell.
        return pictures.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder) {
            is PictureViewHolder -> {
                Glide.with(context)
                    .load(pictures[position])
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(SizeUtils.dp2px(5f))
                        )
                    )
                    .into(holder.pictureView)
                // Tag and transition name carry the bound position, e.g. "img_0" for the first
                // picture.
                holder.itemView.tag = position
                holder.itemView.transitionName = "img_$position"
                // The lambda keeps the position captured when this cell was bound.
                holder.deleteView.setOnClickListener {
                    onDeleteImage(position)
                }

            }
            is AddViewHolder -> {}
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // Despite its name, this parameter holds the view type from getItemViewType, so 1 selects
        // the add cell.
        return if (position == 1) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_picture_select_tail, parent, false)
            AddViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_picture_select, parent, false)
            PictureViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With two pictures, position 2 returns 1. With three pictures the count stops at 3, so
        // position 3 never occurs and every cell returns 2.
        return if (position == pictures.size && position != 3) 1 else 2
    }

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pictureView: ImageView = itemView.findViewById(R.id.iv_picture)
        val deleteView: ImageView = itemView.findViewById(R.id.iv_delete_image)
    }

    inner class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val addLayout: ConstraintLayout

        /**
         * The add cell has nothing to bind, so its click listener is attached once, when the
         * holder is created.
         */
        init {
            addLayout = itemView.findViewById(R.id.cl_picture_add)
            this.addLayout.setOnClickListener {
                onAddImage()
            }
        }
    }

}
