/*
 * Reads the review flag and counter from one held VersionReviewInfo, giving false and 0 while none
 * is held.
 */
package CyriDex

import com.caldetec.chat.installl.VersionReviewInfo

/**

 * 版本评审信息全局变量

 */

object ReviewState {

    private var info: VersionReviewInfo? = null

    val isUnderReviewed: Boolean
        get() = info?.isUnderReviewed ?: false



    val counter: Int
        get() = info?.counter ?: 0
}
