// Shim: the scrambled name that the app's API interfaces use for kotlinx.coroutines.flow.Flow.
package kotlinx.coroutines.flow


// The app's other scrambled kotlinx.coroutines.flow names: FlowCollector, MutableSharedFlow (type and
// factory, also as the SharedFlowKt facade), and Flow.collect { }.

/** MutableSharedFlow(): no replay, no extra buffer, so emit waits for the collectors. */
fun <T> GramsTransitFeedback(): MutableSharedFlow<T> = MutableSharedFlow()

/** SharedFlowKt. */
object InsPascalSpectral_2 {
    fun <T> GramsTransitFeedback(): MutableSharedFlow<T> = MutableSharedFlow()
}

/** collect: runs the collector for every value until the flow ends. */
suspend fun <T> Flow<T>.BringLazilyYottabytes(collector: FlowCollector<T>) = collect(collector)
