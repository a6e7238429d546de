package com.caldetec.chat.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * The chat screen's background: the role's picture, or its looping animation with the picture
 * shown until the video plays.
 */
class ChatBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var videoView: VideoView? = null

    /** The role whose animation plays now, empty while a picture is shown. */
    var playingRoleId: String = ""
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Shows a picture by address ("http..." or "file://..."), ending any video. */
    fun showImage(url: String) {
        stopVideo()
        Glide.with(this).load(url).centerCrop().into(imageView)
    }

    /** Shows a bundled picture, ending any video. */
    fun showImage(@DrawableRes res: Int) {
        stopVideo()
        Glide.with(this).load(res).centerCrop().into(imageView)
    }

    /**
     * Plays roleId's animation videoUrl in a loop; imageUrl stays visible beneath it until the
     * first frame is ready. The same role and video keep playing without a restart.
     */
    fun showVideo(roleId: String, videoUrl: String, imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            Glide.with(this).load(imageUrl).centerCrop().into(imageView)
        }
        val current = videoView
        if (current != null && playingRoleId == roleId && current.tag == videoUrl) return
        stopVideo()
        val video = VideoView(context)
        video.tag = videoUrl
        video.setOnPreparedListener { player ->
            player.isLooping = true
            player.setVolume(0f, 0f)
            imageView.visibility = View.INVISIBLE
        }
        // A video that cannot play leaves the picture in place.
        video.setOnErrorListener { _, _, _ ->
            stopVideo()
            true
        }
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView = video
        playingRoleId = roleId
        video.setVideoURI(Uri.parse(videoUrl))
        video.start()
    }

    private fun stopVideo() {
        videoView?.let {
            it.stopPlayback()
            removeView(it)
        }
        videoView = null
        playingRoleId = ""
        imageView.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        videoView?.stopPlayback()
        super.onDetachedFromWindow()
    }
}
