package com.caldetec.chat.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// The result of the solved-state update is not used.
internal object QaSolvedCollector : FlowCollector<Unit> {

    /**
     * Discards every value, so collecting only runs the upstream for its side effects.
     */
    override suspend fun emit(value: Unit) {
    }
}
