package com.caldetec.chat.data.repository

import DortaNo.HeapStaticVisibility_2
import DortaNo.NodesGuidedHorizontally_2
import DortaNo.NwPlayingPlaceholder_2
import DortaNo.StoreInstantDatabases_2

import DaldeVik.SpinPostalDiscretionary_2

import com.caldetec.chat.data.remote.ChatRemoteDataSource
import kotlinx.coroutines.flow.BringLazilyYottabytes_2 as Flow

/**
 * Chat repository; every call is handed straight to the remote data source.
 */
class ChatRepository(
    private val remoteDataSource: ChatRemoteDataSource,
) {

    fun fetchHomeBundle(param: DortaNo.HomeBundleGranularity_2): Flow<Any> =
        remoteDataSource.requestWithLocale(param)

    fun fetchNwPlaying(param: NwPlayingPlaceholder_2): Flow<Any> =
        remoteDataSource.requestNw(param)

    fun observeSpinPostal(): Flow<SpinPostalDiscretionary_2> =
        remoteDataSource.requestHomeRematch()

    fun fetchHeapStatic(param: HeapStaticVisibility_2): Flow<Any> =
        remoteDataSource.requestHeap(param)

    fun fetchSpinPostal(param: DortaNo.SpinPostalDiscretionary_2): Flow<Any> =
        remoteDataSource.requestSpin(param)

    fun fetchUnionUnknown(param: DortaNo.UnionUnknownSubstitute_2): Flow<Any> =
        remoteDataSource.requestUnion(param)

    fun fetchNodesGuided(param: NodesGuidedHorizontally_2): Flow<Any> =
        remoteDataSource.requestNodes(param)

    fun fetchStoreInstant(param: StoreInstantDatabases_2): Flow<Any> =
        remoteDataSource.requestStore(param)

    companion object {
        // Volatile so a thread that skips the lock still sees a fully constructed instance once
        // another thread has published it.
        @Volatile private var instance: ChatRepository? = null

        // The first call fixes the data source; later calls return that instance and ignore their
        // argument, though a default argument is still evaluated on every call.
        fun provide(
            remoteDataSource: ChatRemoteDataSource = ChatRemoteDataSource.getInstance()
        ): ChatRepository = instance ?: synchronized(this) {
            // Checked again under the lock so two racing first calls build only one repository.
            instance ?: ChatRepository(remoteDataSource).also { instance = it }
        }
    }
}
