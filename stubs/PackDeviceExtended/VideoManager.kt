// Stand-in for GSYVideoPlayer's GSYVideoManager under the scrambled name the video screen uses (not
// served): HomeBundleGranularity_2.MemOpaqueMillimeters() = releaseAllVideos().
package PackDeviceExtended

object HomeBundleGranularity_2 {
    fun MemOpaqueMillimeters() {
        com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.releaseAll()
    }
}
