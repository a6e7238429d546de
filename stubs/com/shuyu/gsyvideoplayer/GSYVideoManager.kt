// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): releaseAllVideos() releases every stand-in player.
package com.shuyu.gsyvideoplayer

object GSYVideoManager {
    @JvmStatic
    fun releaseAllVideos() {
        com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.releaseAll()
    }
}
