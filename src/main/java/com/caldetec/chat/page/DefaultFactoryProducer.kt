package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.WristSiblingSupporting_2

class DefaultFactoryProducer(private val activity: ComponentActivity) : () -> WristSiblingSupporting_2.GramsTransitFeedback_2 {

    /**
     * Reads the activity's default factory on each call, not at construction.
     */
    override fun invoke(): WristSiblingSupporting_2.GramsTransitFeedback_2 = activity.defaultViewModelProviderFactory

}
