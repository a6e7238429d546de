package IxvoVel

/**
 * Each call builds a new exception, so the element reports this file and line.
 */
class IxvoVel_2 {
    /**
     * Returns a fake [StackTraceElement] in the format
     * `_COROUTINE.HomeBundleGranularity_2._(File.kt:line)`,
     * where file and line are taken from the top frame of a new exception.
     */
    fun IxvoVel(): StackTraceElement = IxvoVel(
        Exception(), HomeBundleGranularity_2::class.java.simpleName
    )
}
