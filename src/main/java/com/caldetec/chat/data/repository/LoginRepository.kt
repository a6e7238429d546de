package com.caldetec.chat.data.repository

import DaldeVik.LoginResponse
import DortaNo.GoogleSignParams
import DortaNo.FacebookSignParams
import com.caldetec.chat.data.remote.AccountRemoteSource
import com.caldetec.chat.data.response.VipStatusResponse
import kotlinx.coroutines.flow.Flow

/**
 * Sign-in and the signed-in user's VIP status, as LoginViewModel calls them: Facebook and Google
 * sign-in send the provider's token to /api/v1/login/facebook and /google (the server makes or
 * finds the user), the status comes from /api/v1/vip/status for the uid and token just issued.
 */
class LoginRepository private constructor() {

    fun signInWithFacebook(accessToken: String): Flow<LoginResponse> =
        AccountRemoteSource.getInstance().loginWithFacebook(FacebookSignParams(accessToken))

    fun signInWithGoogle(idToken: String): Flow<LoginResponse> =
        AccountRemoteSource.getInstance().loginWithGoogle(GoogleSignParams(idToken))

    /** The VIP status of the user the uid and token name. */
    fun fetchVipStatus(uid: String, token: String): Flow<VipStatusResponse> =
        VipRepository.provide().fetchVipStatus(uid, token)

    companion object {
        private val INSTANCE by lazy { LoginRepository() }

        fun getInstance(): LoginRepository = INSTANCE
    }
}
