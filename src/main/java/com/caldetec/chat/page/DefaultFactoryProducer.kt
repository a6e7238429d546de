package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider as WristSiblingSupporting_2

class DefaultFactoryProducer(private val activity: ComponentActivity) : () -> WristSiblingSupporting_2.Factory {

    /**
     * Reads the activity's default factory on each call, not at construction.
     */
    override fun invoke(): WristSiblingSupporting_2.Factory = activity.defaultViewModelProviderFactory

}
