package QuameNia

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

public abstract class DeprecationInfo : Comparable<DeprecationInfo> {

    /**
     * 先按级别比较；级别相同时，若只有对方的 getPropagatesToOverrides() 为 true，则本对象排在其后。
     */
    override fun compareTo(other: DeprecationInfo): Int {
        val levelCompare = getDeprecationLevel().compareTo(other.getDeprecationLevel())
        // Breaks a level tie when just one side reports true: that side sorts first.
        return if (levelCompare == 0 && !this.getPropagatesToOverrides() && other.getPropagatesToOverrides()) {
            1
        } else if (levelCompare == 0 && this.getPropagatesToOverrides() && !other.getPropagatesToOverrides()) {
            -1
        } else {
            levelCompare
        }
    }

    /**
     * 弃用级别。
     */
    public abstract fun getDeprecationLevel(): DeprecationLevelValue

    public abstract fun getPropagatesToOverrides(): Boolean

}
