package com.bribeza.networklibrary.http.librequest

/**
 * The body of the callback client's POSTs (visitor sign-in, purchase config). No caller sets
 * anything, so it goes out as {}.
 */
open class BaseRequest
