// Stand-in for Play services' ApiException: an error with a status code (see CommonStatusCodes).
package com.google.android.gms.common.api

open class ApiException(val statusCode: Int, message: String? = null) : Exception("$statusCode: ${message.orEmpty()}")
