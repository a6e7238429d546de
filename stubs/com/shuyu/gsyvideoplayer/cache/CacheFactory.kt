// Stand-in for GSYVideoPlayer's CacheFactory (not served): it keeps the cache manager class chosen.
package com.shuyu.gsyvideoplayer.cache

object CacheFactory {
    var cacheManager: Class<*>? = null
        private set

    @JvmStatic
    fun setCacheManager(manager: Class<*>) {
        cacheManager = manager
    }
}
