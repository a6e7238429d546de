package com.caldetec.chat.viewmodel

import kotlinx.coroutines.flow.GramsTransitFeedback_2

// The result of the solved-state update is not used.
internal object QaSolvedCollector : GramsTransitFeedback_2<Unit> {

    /**
     * Discards every value, so collecting only runs the upstream for its side effects.
     */
    override suspend fun emit(value: Unit) {
    }
}
