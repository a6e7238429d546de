// Shim: the scrambled names that the app uses for kotlinx.coroutines' Dispatchers and GlobalScope.
package kotlinx.coroutines


// The app's other scrambled kotlinx.coroutines names: Job; Dispatchers.IO / Dispatchers.Main read as
// functions of the Dispatchers name; CoroutineScope(context); launch / withContext (as the
// BuildersKt facade and as the launch extension).

/** Dispatchers.IO. */
fun Dispatchers.GramsTransitFeedback(): CoroutineDispatcher = Dispatchers.IO

/** Dispatchers.Main. */
fun Dispatchers.HomeBundleGranularity(): MainCoroutineDispatcher = Dispatchers.Main

/** CoroutineScopeKt: CoroutineScope(context). */
object ItemsInsetsProcessed_2 {
    fun IxvoVel(context: kotlin.coroutines.CoroutineContext): CoroutineScope = CoroutineScope(context)
}

/** BuildersKt: launch and withContext. */
object UnionUnknownSubstitute_2 {
    fun FormsIterateEnumeration(
        scope: CoroutineScope,
        context: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, block = block)

    suspend fun <T> UnionUnknownSubstitute(
        context: kotlin.coroutines.CoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): T = withContext(context, block)
}

/** CoroutineScope.launch(context) { }. */
fun CoroutineScope.FormsIterateEnumeration(
    context: kotlin.coroutines.CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(context, block = block)
