package com.bribeza.networklibrary.http.librequest

/**
 * The body of a request that sends no params of its own; the client adds the common params of
 * NetworkParams to it.
 */
open class BaseRequest
