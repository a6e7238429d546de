package SwiftHebrewExtended

import com.bribeza.base.app.BaseApplication

/**
 * Where the app was installed from, as the start report carries it.
 */
object InstallSource {
    private const val PLAY_STORE = "com.android.vending"

    /** True when Google Play installed the app; false for any other installer or none. */
    fun BuiltCosmicChildren(): Boolean {
        val context = BaseApplication.appContext
        val installer = runCatching {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        }.getOrNull()
        return installer == PLAY_STORE
    }
}
