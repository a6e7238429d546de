// Stand-in for GSYVideoPlayer's GSYVideoType (not served): keeps the show and render types set.
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
    const val SCREEN_TYPE_DEFAULT = 0

    var showType = SCREEN_TYPE_DEFAULT
        private set
    var renderType = 0
        private set

    @JvmStatic
    fun setShowType(type: Int) {
        showType = type
    }

    @JvmStatic
    fun setRenderType(type: Int) {
        renderType = type
    }
}
