// Stand-in for GSYVideoPlayer's PlayerFactory (not served): keeps the player-manager class chosen;
// the stand-in player (StandardGSYVideoPlayer over VideoView) has one engine only.
package com.shuyu.gsyvideoplayer.player

object PlayerFactory {
    var playManager: Class<*>? = null
        private set

    @JvmStatic
    fun setPlayManager(manager: Class<*>) {
        playManager = manager
    }
}
