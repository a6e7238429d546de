package com.caldetec.chat.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs blocking work (downloads, file writes) off the main thread. */
object AsyncHelper {
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun execute(block: () -> Unit) {
        executor.execute(block)
    }
}
