package com.caldetec.chat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldetec.chat.databinding.ItemCustomPhotoBinding
import java.io.File

/**
 * The photos of a custom role being created or edited (local files or remote URLs), after an "add"
 * cell when showAddCell is set, so a newly added photo is always the last item.
 */
class CustomPhotoListAdapter(private val showAddCell: Boolean = true) :
    RecyclerView.Adapter<CustomPhotoListAdapter.PhotoHolder>() {

    private val photos = mutableListOf<String>()
    private var onAddClick: (() -> Unit)? = null

    class PhotoHolder(val binding: ItemCustomPhotoBinding) : RecyclerView.ViewHolder(binding.root)

    /** What a tap on the add cell does (the screens open the photo picker). */
    fun setOnAddClick(listener: () -> Unit) {
        onAddClick = listener
    }

    /** The photos in the order they were added. */
    fun getPhotos(): List<String> = ArrayList(photos)

    /** Adds one photo (a file path or an http URL) at the end. */
    fun addPhoto(photo: String) {
        photos.add(photo)
        notifyItemInserted(itemCount - 1)
    }

    private val addCells get() = if (showAddCell) 1 else 0

    override fun getItemCount(): Int = photos.size + addCells

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder =
        PhotoHolder(ItemCustomPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val binding = holder.binding
        if (position < addCells) {
            binding.addView.visibility = View.VISIBLE
            binding.photoView.setImageDrawable(null)
            binding.addView.setOnClickListener { onAddClick?.invoke() }
            return
        }
        binding.addView.visibility = View.GONE
        val photo = photos[position - addCells]
        Glide.with(binding.photoView)
            .load(if (photo.startsWith("http")) photo else File(photo))
            .into(binding.photoView)
    }
}
