// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (GSYVideoPlayer is not served by Maven Central):
// a plain player over android.widget.VideoView with only the members the app calls. The URL is
// handed to VideoView; caching is not done.
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView

class StandardGSYVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val videoView = VideoView(context)
    val titleTextView = TextView(context)
    val backButton = ImageView(context)
    private var looping = false
    private var url = ""
    private var position = 0

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(titleTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        videoView.setOnPreparedListener { it.isLooping = looping }
        players.add(java.lang.ref.WeakReference(this))
    }

    fun setLooping(loop: Boolean) {
        looping = loop
    }

    /** The address played; cache and title as GSY takes them (the title shows in titleTextView). */
    fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        this.url = url
        titleTextView.text = title
        return url.isNotEmpty()
    }

    /** The URL set up last, "" before setUp. */
    fun getPlayUrl(): String = url

    fun startPlayLogic() {
        if (url.isEmpty()) return
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()
    }

    fun isPlaying(): Boolean = videoView.isPlaying

    fun onVideoPause() {
        position = videoView.currentPosition
        videoView.pause()
    }

    fun onVideoResume() {
        if (url.isEmpty()) return
        videoView.seekTo(position)
        videoView.start()
    }

    /** Stops playback and lets go of the video. */
    fun release() {
        videoView.stopPlayback()
        position = 0
    }

    companion object {
        private val players = ArrayList<java.lang.ref.WeakReference<StandardGSYVideoPlayer>>()

        /** Releases every player made so far (GSYVideoManager.releaseAllVideos). */
        fun releaseAll() {
            players.forEach { it.get()?.release() }
            players.clear()
        }
    }
}
