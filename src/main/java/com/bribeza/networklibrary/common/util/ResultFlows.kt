package com.bribeza.networklibrary.common.util

import com.bribeza.networklibrary.common.model.BaseResponse
import com.bribeza.networklibrary.common.model.ResponseErrorException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The payloads of successful answers; an answer with another code, or with no payload, ends the
 * flow with ResponseErrorException.
 */
fun <T> Flow<BaseResponse<T>>.dataOrThrow(): Flow<T> = map {
    it.checked().getData() ?: throw ResponseErrorException(it.getCode(), it.getMessage())
}

/** Completion of a call whose payload doesn't matter; an answer with another code fails the flow. */
fun Flow<BaseResponse<*>>.asCompletion(): Flow<Unit> = map { it.checked() }.map { }

private fun <T> BaseResponse<T>.checked(): BaseResponse<T> {
    if (getCode() != 0) throw ResponseErrorException(getCode(), getMessage())
    return this
}
