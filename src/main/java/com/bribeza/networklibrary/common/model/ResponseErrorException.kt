package com.bribeza.networklibrary.common.model

/**
 * A wrapper whose code is not a success, carried to the caller as an error; state() is that code.
 */
class ResponseErrorException(private val state: Int, message: String) : Exception(message) {

    fun state(): Int = state
}
