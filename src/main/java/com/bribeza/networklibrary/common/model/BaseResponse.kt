package com.bribeza.networklibrary.common.model

import com.google.gson.annotations.SerializedName

/**
 * The wrapper every API answer comes in: code 0 means success, msg says why otherwise, and data
 * holds the payload (null when the call has none).
 */
class BaseResponse<T>(
    @SerializedName("code") private val code: Int = 0,
    @SerializedName("msg") private val msg: String? = null,
    @SerializedName("data") private val data: T? = null
) {
    /** The result code. */
    fun getCode(): Int = code

    /** The server's message, empty when it sent none. */
    fun getMessage(): String = msg ?: ""

    /** The payload. */
    fun getData(): T? = data
}
