package com.caldetec.chat.util

import com.bribeza.networklibrary.common.model.BaseResponse
import com.bribeza.networklibrary.common.model.ResponseErrorException

// Returns the payload for codes 0, 7 and 8; any other code is thrown as ResponseErrorException.
fun <T> BaseResponse<T>.requireData(): T {
    return when (getCode()) {
        // The !! throws NullPointerException when an accepted code arrives with a null payload.
        0, 7, 8 -> getData()!!
        else ->
            throw ResponseErrorException(
                getCode(),
                getMessage()
            )
    }
}
