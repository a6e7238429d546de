// Stand-in for GSYVideoPlayer's CacheFactory under the scrambled name the video screen uses (not
// served): IxvoVel_2.GramsTransitFeedback(cls) = setCacheManager(cls); it keeps the class chosen.
package BrushPerformPresenting

object IxvoVel_2 {
    var cacheManager: Class<*>? = null
        private set

    fun GramsTransitFeedback(manager: Class<*>) {
        cacheManager = manager
    }
}
