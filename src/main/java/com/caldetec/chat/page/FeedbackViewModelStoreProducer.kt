/*
 * Function object that returns the activity's own view model store, so the view models it holds
 * are scoped to that activity.
 */
package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class FeedbackViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
