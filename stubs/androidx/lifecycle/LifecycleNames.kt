// Shim: the scrambled name that the app uses for androidx.lifecycle's MutableLiveData.
package androidx.lifecycle

typealias MemOpaqueMillimeters_2<T> = MutableLiveData<T>
