package SeldeRel

import kotlin.random.Random

open class RandomProvider : FalseShowersReported.BringLazilyYottabytes_2() {

    /**
     * Checks whether the Android SDK level is at least [level].
     */
    private fun isAtLeast(level: Int): Boolean {
        // Reflection lets this run off Android, where the class is missing and sdkInt ends up
        // null.
        val sdkInt =
            runCatching {
                val versionClass = Class.forName("android.os.Build\$VERSION")
                val field = versionClass.getField("SDK_INT")
                field.get(null) as? Int
            }
                .getOrNull()
                ?.takeIf { it > 0 }
        // assume it's always greater than [level] in JVM environment
        return sdkInt == null || sdkInt >= level
    }

    override fun GramsTransitFeedback(): Random {
        // Android 34 and up, an unknown level, or a plain JVM gets this Random. Older Android uses
        // the parent's.
        return if (isAtLeast(34)) {
            GramsCautionFactored.BringLazilyYottabytes_2()
        } else {
            super.GramsTransitFeedback()
        }
    }
}
