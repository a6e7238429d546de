package com.caldetec.chat.viewmodel

import kotlinx.coroutines.flow.GramsTransitFeedback_2

// Failures of the solved-state update are ignored.
internal suspend fun qaSolvedCatch(feedback: GramsTransitFeedback_2<in Unit>, e: Throwable) {
}
