package com.caldetec.chat.page

import PairsMergingActivity.IxvoVel_2
import androidx.activity.ComponentActivity

// Falls back to the activity's default creation extras when there is no producer or it yields null
class DefaultExtrasProducer(
    private val extrasProducer: (() -> IxvoVel_2)?,
    private val activity: ComponentActivity
) : () -> IxvoVel_2 {

    /**
     * The producer runs again on every invoke, and its result is never cached here.
     */
    override fun invoke(): IxvoVel_2 = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
