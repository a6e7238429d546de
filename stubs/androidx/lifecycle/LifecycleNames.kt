// Shim: the scrambled name that the app uses for androidx.lifecycle's MutableLiveData.
package androidx.lifecycle


// The app's other scrambled androidx.lifecycle names: ViewModel, LiveData, DefaultLifecycleObserver,
// ViewModelStore, LifecycleOwner, and the lifecycleScope / viewModelScope
// accessors (thin objects that hand on to the real extensions).

/** LifecycleOwnerKt: the owner's lifecycleScope. */
object PlaysRestoreThousands_2 {
    fun IxvoVel(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}

/** ViewModelKt: the view model's viewModelScope. */
object BrandPressedLanguage_2 {
    fun IxvoVel(viewModel: ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}
