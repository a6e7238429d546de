/*
 * Maps each (id, success) pair to an item state: true marks that item "success" and false marks it
 * "fail".
 */
package com.caldetec.chat.page

import kotlinx.coroutines.flow.FlowCollector

class FeedbackRatingCollector<T : Pair<Long, Boolean>> 
    constructor(private val activity: FeedbackActivity) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val (id, success) = value
        activity.adapter.updateItemState(id, if (success) "success" else "fail")
    }
}
