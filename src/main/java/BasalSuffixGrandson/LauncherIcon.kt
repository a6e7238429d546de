package BasalSuffixGrandson

/**
 * The app icons the user can pick (help.LauncherAliases). Each index other than 0 stands for the
 * launcher activity-alias "<package>.<aliasName>"; index 0 is the app's own launcher activity.
 */
enum class LauncherIcon(private val index: Int, private val aliasName: String) {
    DEFAULT(0, "SplashActivity"),
    AI(4, "AI");

    /** The index the store keeps for the chosen icon. */
    fun getIndex(): Int = index

    fun getAliasName(): String = aliasName

    companion object {
        /** Every icon, in index order. */
        fun all(): List<LauncherIcon> = values().toList()
    }
}
