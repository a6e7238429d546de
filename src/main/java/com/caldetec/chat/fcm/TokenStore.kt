/*
 * Saves each refreshed FCM registration token through SpUtils and, alongside it, resets the stored
 * sp_key_token_register_success flag to false.
 */
package com.caldetec.chat.fcm

import CallsBankersDeparture.SpUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object TokenStore {

    private val scope =
        CoroutineScope(Dispatchers.IO)

    fun release() {
    }

    fun reset() {
    }

    fun checkToken(token: String) {
    }

    fun saveToken(newToken: String) {
        SpUtils.put("sp_key_token_register_success", false)
        SpUtils.put("sp_key_fcm_token", newToken)
    }

}
