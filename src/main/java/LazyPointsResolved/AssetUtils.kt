package LazyPointsResolved

import android.content.Context

/**
 * Reads the app's bundled assets.
 */
object AssetUtils {

    /** The text of the asset assetName as UTF-8, or "" when it is missing or unreadable. */
    fun readText(context: Context, assetName: String): String {
        return try {
            context.assets.open(assetName).use { String(it.readBytes(), Charsets.UTF_8) }
        } catch (e: java.io.IOException) {
            ""
        }
    }
}
