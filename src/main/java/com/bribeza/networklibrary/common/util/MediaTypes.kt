package com.bribeza.networklibrary.common.util

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Media types of the API. */
class MediaTypes private constructor() {

    companion object {
        /** JSON as Retrofit's Gson converter writes it; only bodies of exactly this type are encrypted. */
        private val JSON = "application/json; charset=UTF-8".toMediaType()

        fun json(): MediaType = JSON
    }
}
