/*
 * Supplies CreationExtras for view model creation. The extras are used only when the producer is
 * present and returns non-null; a missing producer and a null result both fall through.
 */
package com.caldetec.chat.page

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class FeedbackViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producer = extrasProducer
        if (producer != null) {
            val extras = producer()
            if (extras != null) {
                return extras
            }
        }
        // Falls back to the activity's default extras when none are produced
        return activity.defaultViewModelCreationExtras
    }
}
