package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.TapsPartialConflict_2

class DefaultStoreProducer(private val activity: ComponentActivity) : () -> TapsPartialConflict_2 {

    /**
     * Reads the activity's store on each call, not when this producer is constructed.
     */
    override fun invoke(): TapsPartialConflict_2 = activity.viewModelStore

}
