package CyriDex

/**
 * The review-mode switch. While the store reviews this version (ReviewState), the app hides NSFW
 * roles, prologue photos and videos and the role-memory guide.
 */
object ReviewMode {

    /** True while the app runs in review mode. */
    fun isEnabled(): Boolean = ReviewState.isUnderReviewed
}
