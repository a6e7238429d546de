// Stand-ins for the scrambled GSYVideoPlayer engine classes the video screen names (GSYVideoPlayer is
// not served): IxvoVel_2 = the Exo player manager, HomeBundleGranularity_2 = the Exo cache manager.
// They only name the engine; the stand-in player plays through android.widget.VideoView.
package BlocNormalEviction

class IxvoVel_2

class HomeBundleGranularity_2
