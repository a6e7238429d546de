/*
 * Returns the activity's default ViewModelProvider.Factory as a no-argument function, read on each
 * call.
 */
package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
