/*
 * Returns the activity's own ViewModel store on each call, scoping ViewModels to that activity.
 */
package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore

}
