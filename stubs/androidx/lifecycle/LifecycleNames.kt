// Shim: the scrambled name that the app uses for androidx.lifecycle's MutableLiveData.
package androidx.lifecycle

typealias MemOpaqueMillimeters_2<T> = MutableLiveData<T>

// The app's other scrambled androidx.lifecycle names: ViewModel, LiveData, DefaultLifecycleObserver,
// ViewModelStore, LifecycleOwner, and the lifecycleScope / viewModelScope
// accessors (thin objects that hand on to the real extensions).
typealias PairsMergingActivity_2 = ViewModel
typealias UserOuncesTruncates<T> = LiveData<T>
typealias TrashConfirmClusters_2 = DefaultLifecycleObserver
typealias TapsPartialConflict_2 = ViewModelStore
typealias SerifServiceSurrogate_2 = LifecycleOwner

/** LifecycleOwnerKt: the owner's lifecycleScope. */
object PlaysRestoreThousands_2 {
    fun IxvoVel(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

/** ViewModelKt: the view model's viewModelScope. */
object BrandPressedLanguage_2 {
    fun IxvoVel(viewModel: ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}
