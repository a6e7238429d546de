// Stand-ins for GSYVideoPlayer's Exo engine classes that the video screen names (GSYVideoPlayer is not
// served): the Exo player manager and the Exo cache manager. They only name the engine; the stand-in
// player plays through android.widget.VideoView.
package tv.danmaku.ijk.media.exo2

class Exo2PlayerManager

class ExoPlayerCacheManager
