/*
 * Builds a new FeedbackListAdapter each time the object is invoked like a function.
 */
package com.caldetec.chat.page

import com.caldetec.chat.ui.adapter.FeedbackListAdapter

object FeedbackListAdapterProvider {
    operator fun invoke() = FeedbackListAdapter()
}
