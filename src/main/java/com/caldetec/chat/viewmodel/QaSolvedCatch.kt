package com.caldetec.chat.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Failures of the solved-state update are ignored.
internal suspend fun qaSolvedCatch(feedback: FlowCollector<in Unit>, e: Throwable) {
}
