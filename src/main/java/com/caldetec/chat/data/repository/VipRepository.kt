/*
 * Exposes VIP status from the remote source, either for a given uid and token or through the
 * source's default call, using one shared instance.
 */
package com.caldetec.chat.data.repository

import com.caldetec.chat.data.response.VipStatusResponse

import com.caldetec.chat.data.remote.VipStatusRemoteSource as VipRemoteDataSource
import kotlinx.coroutines.flow.Flow

/**
 * VIP repository; both calls are handed straight to the remote data source.
 */
class VipRepository(
    private val remoteDataSource: VipRemoteDataSource,
) {

    /**
     * The uid and token are passed to the source as given.
     */
    fun fetchVipStatus(uid: String, token: String): Flow<VipStatusResponse> =
        remoteDataSource.getVipStatus(uid, token)

    fun observeVipStatus(): Flow<VipStatusResponse> =
        remoteDataSource.getVipStatusDefault()

    companion object {
        @Volatile private var instance: VipRepository? = null

        // The default argument runs getInstance on each call, but only the first call's source is
        // kept.
        fun provide(
            remoteDataSource: VipRemoteDataSource = VipRemoteDataSource.getInstance()
        ): VipRepository = instance ?: synchronized(this) {
            instance ?: VipRepository(remoteDataSource).also { instance = it }
        }
    }
}
