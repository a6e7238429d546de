package com.caldetec.chat.data.repository

import DortaNo.AwakePersonExposure_2
import DortaNo.HomeRematchMetering_2
import com.caldetec.chat.data.remote.AccountRemoteSource
import com.caldetec.chat.data.response.VipStatusResponse
import kotlinx.coroutines.flow.Flow

/**
 * Sign-in and the signed-in user's VIP status, as LoginViewModel calls them: Facebook and Google
 * sign-in send the provider's token to /api/v1/login/facebook and /google (the server makes or
 * finds the user), the status comes from /api/v1/vip/status for the uid and token just issued.
 */
class IdiomIssuingKilocalorie_2 private constructor() {

    fun signInWithFacebook(accessToken: String): Flow<DaldeVik.HomeBundleGranularity_2> =
        AccountRemoteSource.getInstance().loadAccount(HomeRematchMetering_2(accessToken))

    fun signInWithGoogle(idToken: String): Flow<DaldeVik.HomeBundleGranularity_2> =
        AccountRemoteSource.getInstance().updateAccount(AwakePersonExposure_2(idToken))

    /** The VIP status of the user the uid and token name. */
    fun FormsIterateEnumeration(uid: String, token: String): Flow<VipStatusResponse> =
        VipRepository.provide().fetchVipStatus(uid, token)

    companion object IxvoVel_2 {
        private val instance by lazy { IdiomIssuingKilocalorie_2() }

        fun GramsTransitFeedback(): IdiomIssuingKilocalorie_2 = instance
    }
}
