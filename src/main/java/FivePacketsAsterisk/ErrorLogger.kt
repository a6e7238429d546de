package FivePacketsAsterisk

import android.util.Log

/** The app's error log: log(tag, message) writes message under tag at error level. */
object ErrorLogger {
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}
