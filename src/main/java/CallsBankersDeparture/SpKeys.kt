package CallsBankersDeparture

/**
 * Keys of the app's key-value store (SpUtils) that more than one place reads.
 */
object SpKeys {
    /** Time of the app's first launch, in milliseconds; 0 until SplashActivity records it. */
    const val KEY_FIRST_LAUNCH_TIME = "sp_key_first_launch_time"
}
