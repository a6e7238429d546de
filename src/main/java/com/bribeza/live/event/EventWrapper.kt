package com.bribeza.live.event

import android.content.Intent

/**
 * One app-wide event: its name (e.g. "change_chat_bg") and the data that goes with it.
 */
data class EventWrapper(
    val event: String,
    val data: Intent? = null,
)
