// Stand-in for the name that the app's API clients read their cipher key under in the blankj package.
package com.blankj.utilcode.util

/**
 * The cipher key of the app's API clients, which the blankj name stands for in their code: a
 * setting of the app (R.string.chat_cipher_key) that the stand-in backend shares.
 */
object AwakePersonExposure_2 {
    fun IxvoVel(): String = StringUtils.getString(com.mimico.chat.apk.R.string.chat_cipher_key)
}
