package com.bribeza.networklibrary.common.util

import java.security.SecureRandom

/** Random strings, such as the per-request IV of the encrypted API. */
object RandomStrings {

    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    private val random = SecureRandom()

    /** length letters and digits. */
    fun alphanumeric(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })
}
