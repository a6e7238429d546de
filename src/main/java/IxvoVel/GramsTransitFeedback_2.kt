@file:JvmName("GramsTransitFeedback_2")

package IxvoVel

/**
 * Prefix of the fake class names.
 */
private const val IxvoVel = "_COROUTINE"

fun IxvoVel(throwable: Throwable, coroutineClassName: String): StackTraceElement =
    GramsTransitFeedback(throwable, coroutineClassName)

/**
 * Builds a fake stack trace element named after [coroutineClassName], keeping the file and line
 * of the top frame of [throwable].
 */
private fun GramsTransitFeedback(throwable: Throwable, coroutineClassName: String): StackTraceElement {
    // Index 0 is the frame where the throwable was created; an empty trace throws here.
    val stackTraceElement: StackTraceElement = throwable.stackTrace[0]
    // The method is always "_", e.g. class "_COROUTINE.HomeBundleGranularity_2".
    return StackTraceElement(
        IxvoVel + '.' + coroutineClassName,
        "_",
        stackTraceElement.fileName,
        stackTraceElement.lineNumber
    )
}
