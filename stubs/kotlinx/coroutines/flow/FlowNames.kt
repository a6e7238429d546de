// Shim: the scrambled name that the app's API interfaces use for kotlinx.coroutines.flow.Flow.
package kotlinx.coroutines.flow

typealias BringLazilyYottabytes_2<T> = Flow<T>
