package com.caldetec.chat.ui.adapter

import android.graphics.Rect
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import androidx.recyclerview.widget.RecyclerView

/** Space between the category tabs of a question-list row. */
class QuestionItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = 12
    }
}

/** Shows the loading animation over a photo until Glide has it or gives up. */
class LottieLoadListener(
    private val loadingView: LottieAnimationView,
    private val imageView: ImageView
) : RequestListener<Bitmap> {

    init {
        loadingView.visibility = View.VISIBLE
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        loadingView.visibility = View.GONE
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        loadingView.visibility = View.GONE
        imageView.visibility = View.VISIBLE
        return false
    }
}

/** The photo's image view as Glide's target. */
class ImageTarget(imageView: ImageView) : BitmapImageViewTarget(imageView)
