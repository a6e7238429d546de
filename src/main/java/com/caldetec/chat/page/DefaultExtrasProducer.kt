package com.caldetec.chat.page

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.ComponentActivity

// Falls back to the activity's default creation extras when there is no producer or it yields null
class DefaultExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    /**
     * The producer runs again on every invoke, and its result is never cached here.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras

}
