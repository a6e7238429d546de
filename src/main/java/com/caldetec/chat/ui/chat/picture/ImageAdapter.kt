/*
 * Shows each image URI in the list as a page holding a PhotoView, with a Lottie loading animation
 * on top. Each holder forwards its PhotoView's click, exit and alpha-change events to the
 * adapter's callback properties, which the owner sets. On bind, Glide loads the URI as a bitmap
 * into a CustomTarget that is stored as a view tag, so the next bind of that holder can clear it
 * first. The loading animation is hidden on success or failure, and a failure shows a bundled
 * fallback image instead.
 */
package com.caldetec.chat.ui.chat.picture

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.caldetec.chat.widgets.PhotoView
import com.mimico.chat.apk.R

class ImageAdapter(
    private val uriList: List<String>,
    private val context: Context
) :
    RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {


    var onImageClick: () -> Unit = {}
    var onImageExit: () -> Unit = {}
    var onAlphaChange: (alpha: Float) -> Unit = {}
    /**
     * Set by every successful load from any position, so it holds the latest bitmap to arrive,
     * which need not be the page on screen; stays null until a load succeeds, and the fallback
     * image is never stored here.
     */
    var bitmap: Bitmap? = null


    /**
     * Inner, so the listeners read the adapter's callback properties when each event fires, and
     * callbacks assigned after the holders exist still take effect.
     */
    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photoView: PhotoView = itemView.findViewById(R.id.iv_picture)
        val loadingView: LottieAnimationView = itemView.findViewById(R.id.lottie_loading)


        init {
            photoView.setOnClickListener {
                onImageClick.invoke()
            }

            photoView.setOnImageExit {
                onImageExit.invoke()
            }


            photoView.setOnAlphaChange {
                onAlphaChange.invoke(it)
            }
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val uri = uriList[position]
        // The holder's earlier load is cancelled, so its image cannot land on this page.
        (holder.photoView.getTag(R.id.iv_picture) as? Target<*>)?.let { Glide.with(context).clear(it) }
        // The tag holds the CustomTarget that into returns, the same object the clear above looks
        // for on the next bind.
        holder.photoView.setTag(R.id.iv_picture, Glide.with(context)
            .asBitmap()
            .load(uri)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Show the fallback image when loading fails
                    holder.loadingView.visibility = View.GONE
                    holder.photoView.showBitmap(
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.mipmap.gpt_img_load_fail
                        )
                    )
                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the target.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    holder.loadingView.visibility = View.GONE
                    // Returning false lets Glide go on to deliver the bitmap to the CustomTarget
                    // below.
                    return false
                }

            })
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        holder.photoView.showBitmap(resource)
                        bitmap = resource
                    }

                    // Nothing to release when the load is cleared
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                }))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // The parent is passed only for layout params; RecyclerView attaches the view itself, so
        // attachToRoot is false.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return uriList.size
    }
}
