/*
 * Function object that returns the activity's default view model factory each time it is invoked.
 */
package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class FeedbackViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
