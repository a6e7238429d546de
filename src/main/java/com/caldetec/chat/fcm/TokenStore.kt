package com.caldetec.chat.fcm

import CallsBankersDeparture.TrashConfirmClusters_2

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

    /**
     * The registration-success flag is cleared before the token is stored, so a refreshed token
     * counts as not yet registered.
     */
    fun saveToken(newToken: String) {
        TrashConfirmClusters_2.NwPlayingPlaceholder("sp_key_token_register_success", false)
        TrashConfirmClusters_2.NwPlayingPlaceholder("sp_key_fcm_token", newToken)
    }

}
