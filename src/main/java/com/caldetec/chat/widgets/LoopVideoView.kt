package com.caldetec.chat.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import java.io.File

/**
 * The paywalls' looping background video. playVideo takes "assets://path" (a video shipped in the
 * app's assets, copied once to the cache because VideoView plays files, not assets) or a file path
 * or URL, and plays it muted in a loop. A video that is not there leaves the view blank.
 */
class LoopVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VideoView(context, attrs) {

    fun playVideo(path: String) {
        val source = if (path.startsWith(ASSETS)) assetFile(path.removePrefix(ASSETS)) ?: return else path
        setOnPreparedListener { player ->
            player.isLooping = true
            player.setVolume(0f, 0f)
            start()
        }
        setOnErrorListener { _, _, _ -> true }
        setVideoPath(source)
    }

    private fun assetFile(name: String): String? = runCatching {
        val file = File(context.cacheDir, "video_" + name.replace('/', '_'))
        if (!file.exists()) context.assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
        file.absolutePath
    }.getOrNull()

    private companion object {
        const val ASSETS = "assets://"
    }
}
